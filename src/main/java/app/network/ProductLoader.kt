package app.network

import app.concurrent.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result.Loading
import pk.farimarwat.speedtest.Servers

class ProductLoader(private val viewModel: MainViewModel) {

    fun load() {
        val callback = AppHelper(viewModel, 25)
        (viewModel.stateFlow.value as MutableStateFlow<Any?>).value = Loading
        // load() returns at once, without waiting for the speed-test servers.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                callback.onServersResponse(Servers().servers)
            } catch (e: Exception) {
                callback.onServersError(e.toString())
            }
        }
    }
}
