/*
 * Shows the latest download and upload speeds, adds them to the activity's running totals, then
 * samples the server ping on the IO dispatcher.
 */
package app.handlers

import android.util.Log
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateByteCountCoroutine(activity: MainActivity,downloadSpeed:Long,uploadSpeed:Long){
    Log.d("ab_main", "updateByteCount: ")

    val playerControls = activity.activityBinding.appBar.contentBinding
    AppHelper.setSpeedText(
        downloadSpeed,
        playerControls.downloadSpeedText,
        playerControls.downloadUnitText
    )

    AppHelper.setSpeedText(
        uploadSpeed,
        playerControls.uploadSpeedText, playerControls.uploadUnitText
    )

    activity.totalDownloadBytes += downloadSpeed
    activity.totalUploadBytes += uploadSpeed
    // Grows by 1000 per call, not by one: after five calls it holds 5000.
    activity.speedSampleCount += 1000L;

    //for ping
    withContext(Dispatchers.IO) {
        uptimeCoroutine(activity)
    }
}
