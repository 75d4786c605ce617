/*
 * Runs a collector of kind 0 on the view model's state flow, driving the test phases.
 */
package app.handlers

import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity

class SpeedTestStateCoroutine(private val activity: NetworkSpeedTestActivity) {
    suspend operator fun invoke() {
        activity.viewModel.stateFlow().collect(SpeedTestCollector(activity, 0))
    }
}
