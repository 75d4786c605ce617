/*
 * Runs a collector of kind 1 on the view model's speed flow, feeding the live gauge.
 */
package app.handlers

import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity

class SpeedTestProgressCoroutine(private val activity: NetworkSpeedTestActivity) {
    suspend operator fun invoke() {
        activity.viewModel.speedFlow().collect(SpeedTestCollector(activity, 1))
    }
}
