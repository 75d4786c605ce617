package app.handlers

import app.network.SpeedTestViewModel
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity

class SpeedTestRateCollector(
    private val activity: NetworkSpeedTestActivity
) {
    suspend fun collect() {
        val vm: SpeedTestViewModel = activity.viewModel
        // rateFlow holds a flow; collect suspends until it ends, passing each rate to
        // SpeedTestCollector with kind 3.
        vm.rateFlow
            .value
            .collect(
                SpeedTestCollector(
                    activity = activity,
                    kind = 3
                )
            )
    }
}
