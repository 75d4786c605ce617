package app.handlers

import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity

class SpeedTestRateCollector(
    private val activity: NetworkSpeedTestActivity
) {
    suspend fun collect() {
        val vm: NetworkTestViewModel = activity.getViewModel()
        // rateFlow holds a flow; collect suspends until it ends, passing each rate to
        // SpeedTestCollector with action 3.
        vm.rateFlow
            .value
            .collect(
                SpeedTestCollector(
                    activity = activity,
                    action = 3
                )
            )
    }
}
