/*
 * Holds the main screen's state: three lazily built providers from LazyProvider with arguments 12
 * to 14, the ip info LiveData, a server list and an optional timer. ExceptionHandler gets this
 * view model at construction.
 */
package app.network

import android.app.Application
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.handlers.LazyProvider
import app.speedtest.ExceptionHandler
import java.util.Timer

class MainViewModel(
    connectivityManager: ConnectivityManager,
    application: Application
) : AndroidViewModel(application) {
    var servers: List<Any?>? = null
    var timer: Timer? = null
    val ipInfo = MutableLiveData<Any?>()
    val speedTestProvider: Lazy<Any?> = lazy(LazyProvider(12))
    val serversState: Lazy<Any?> = lazy(LazyProvider(13))
    val type: String = "premium"
    val selectedServer: Lazy<Any?> = lazy(LazyProvider(14))
    val app: Application = getApplication<Application>()
    val exceptionHandler: ExceptionHandler = ExceptionHandler(this)

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops any scheduled timer work once the view model is discarded, and
        // nulling the field drops the reference.
        timer?.cancel()
        timer = null
    }
}
