package app.tasks

import app.speedtest.VpnStats
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity
import speedtest.state.Testing

/** Speed-test tick (kind 12) on the activity's main handler: hands the running phase's rate and the moved megabytes to the view model's flows while a test runs. */
class ProgressRunnable(
    private val activity: NetworkSpeedTestActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (!activity.isTesting || activity.isDestroyed) return
        val viewModel = activity.viewModel
        val state = viewModel.stateFlow().value
        if (state is Testing && state.testing) {
            viewModel.speedFlow().value = if (state.testType == "download") {
                viewModel.downloadStats?.lastKnownSpeed ?: 0.0
            } else {
                viewModel.uploadStats?.uploadSpeed ?: 0.0
            }
        }
        viewModel.downloadedMegabytes.value.value = (VpnStats.downloadedBytes / 1_000_000).toInt()
        viewModel.uploadedMegabytes.value.value = (VpnStats.uploadedBytes / 1_000_000).toInt()
        activity.mainHandler?.postDelayed(this, 500)
    }
}
