/*
 * Collects the test state only while the activity is at least started, restarting collection on
 * each start and cancelling it on each stop.
 */
package app.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity

class StartedLifecycleCoroutine(private val activity: NetworkSpeedTestActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SpeedTestStateCoroutine(activity).invoke()
        }
    }
}
