/*
 * Looks up the device's public IP on the IO dispatcher, turns it into IpInfo through AppHelper,
 * and publishes the result to MainViewModel.ipInfo. If AppHelper.instance is missing, it is
 * created with argument 24 before each use. A null IP skips the lookup and publishes null.
 */
package app.network

import android.util.Log
import com.soldemex.proxy.secure.privatevpn.model.IpInfo
import app.concurrent.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.publicIpRequest

class PublicIpFetcher(private val viewModel: MainViewModel) {

    suspend fun fetchPublicIp() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        val publicIp: String? = withContext(Dispatchers.IO) { publicIpRequest() }
        Log.d("MainViewModel", "getIpInfo: public ip: $publicIp")
        val ipInfo: IpInfo? = publicIp?.let {
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            AppHelper.fetchIpInfo(it)
        }
        // The switch to Main is required because LiveData.value may only be set on the main
        // thread.
        withContext(Dispatchers.Main) {
            updatePublicIp(viewModel, ipInfo)
        }
    }
}

/** Hands the ip info (or null) to the main screen through the view model's result LiveData. */
fun updatePublicIp(viewModel: MainViewModel, ipInfo: IpInfo?) {
    viewModel.ipInfo.value = ipInfo
}
