/*
 * Measures a ping off the main thread and shows the result as a loss percentage.
 */
package app.handlers

import app.network.PingTester
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun speedTestProgressCoroutine2(activity: NetworkSpeedTestActivity){
    activity.viewModel
    val progress=withContext(Dispatchers.IO){
        PingTester().ping()
    }
    // This view write needs the caller to be on the main thread.
    activity.mActivityBinding.lossText.text="${progress.toFloat()} %"
}
