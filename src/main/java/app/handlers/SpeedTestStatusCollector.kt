package app.handlers

import app.network.SpeedTestViewModel
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity

class SpeedTestStatusCollector(
    private val activity: NetworkSpeedTestActivity
) {
    suspend fun collect() {
        val viewModel: SpeedTestViewModel = activity.viewModel
        // downloadedMegabytes holds a flow; collect suspends until it ends, passing each amount to
        // SpeedTestCollector with kind 2.
        viewModel.downloadedMegabytes
            .value
            .collect(
                SpeedTestCollector(
                    activity = activity,
                    kind = 2
                )
            )
    }
}
