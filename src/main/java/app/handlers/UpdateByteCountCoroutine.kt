package app.handlers

import android.util.Log
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateByteCountCoroutine(binding: MainActivity,downloadSpeed:Long,uploadSpeed:Long){
    Log.d("ab_main", "updateByteCount: ")

    val navBinding = binding.activityBinding.navView.contentBinding
    AppHelper.setSpeedText(
        downloadSpeed,
        navBinding.thirdLabel,
        navBinding.eighthLabel
    )

    AppHelper.setSpeedText(
        uploadSpeed,
        navBinding.fourthLabel, navBinding.ninthLabel
    )

    // Each sample is added to the totals as given. speedSampleCount grows by 1000 per call.
    binding.totalDownloadBytes += downloadSpeed
    binding.totalUploadBytes += uploadSpeed
    binding.speedSampleCount += 1000L;

    //for ping
    withContext(Dispatchers.IO) {
        uptimeCoroutine(binding)
    }
}
