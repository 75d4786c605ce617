package app.network

import app.concurrent.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Loading
import pk.farimarwat.speedtest.Servers

class ProductLoader(private val viewModel: MainViewModel) {

    fun load() {
        val callback = AppHelper(viewModel, 25)
        (viewModel.serversState.value as MutableStateFlow<Any?>).value = Loading
        // load() returns at once, without waiting for the speed-test servers.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = Servers().servers
                // Delivered on the main thread, where the provider is set before the servers' state.
                withContext(Dispatchers.Main) { callback.onServersResponse(response) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callback.onServersError(e.toString()) }
            }
        }
    }
}
