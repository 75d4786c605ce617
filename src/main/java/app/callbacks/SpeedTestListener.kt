/*
 * Starts a speed test on the activity. It marks the activity as testing and launches five
 * coroutines in its lifecycle scope, storing each job on the activity. It then runs the download
 * and posts the progress runnable.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.handlers.SpeedTestFlowLauncher
import app.handlers.SpeedTestRateLauncher
import app.handlers.SpeedTestStatusLauncher
import app.handlers.StartedLifecycleCoroutine
import app.handlers.speedTestProgressCoroutine2
import app.network.SpeedDownloadTask
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity
import kotlinx.coroutines.launch

/** Start of a speed test (kind 1): starts the collectors and the loss ping, the download against the activity's server URL, and the progress ticks. */
class SpeedTestListener(
    private val activity: NetworkSpeedTestActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        activity.isTesting = true
        // Jobs launched in lifecycleScope are cancelled when the activity is destroyed.
        val scope = activity.lifecycleScope
        activity.serverJob = scope.launch { StartedLifecycleCoroutine(activity).invoke() }
        activity.latencyJob = scope.launch { SpeedTestFlowLauncher(activity).launch() }
        activity.uploadJob = scope.launch { SpeedTestRateLauncher(activity).launch() }
        activity.downloadJob = scope.launch { SpeedTestStatusLauncher(activity).launch() }
        activity.pingJob = scope.launch { speedTestProgressCoroutine2(activity) }
        // A null server URL becomes an empty string. run() is called directly, so the task
        // executes on the calling thread before the progress runnable is posted.
        SpeedDownloadTask(activity.viewModel, activity.serverUrl.orEmpty()).run()
        activity.mainHandler?.post(activity.progressRunnable)
    }
}
