package app.handlers

import app.network.SpeedTestViewModel
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity

class SpeedTestRateCollector(
    private val activity: NetworkSpeedTestActivity
) {
    suspend fun collect() {
        val viewModel: SpeedTestViewModel = activity.viewModel
        // uploadedMegabytes holds a flow; collect suspends until it ends, passing each amount to
        // SpeedTestCollector with kind 3.
        viewModel.uploadedMegabytes
            .value
            .collect(
                SpeedTestCollector(
                    activity = activity,
                    kind = 3
                )
            )
    }
}
