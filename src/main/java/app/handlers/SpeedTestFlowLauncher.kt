/*
 * Runs SpeedTestProgressCoroutine whenever the activity is at least STARTED, cancels it on stop,
 * and suspends until the activity is destroyed.
 */
package app.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity

class SpeedTestFlowLauncher(
    private val activity: NetworkSpeedTestActivity
) {
    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SpeedTestProgressCoroutine(activity).invoke()
        }
    }
}
