/*
 * Reacts to the notification permission and to a running speed test on the main activity. Without
 * a POST_NOTIFICATIONS grant, it drops the connection UI and state. Separately, a speed test with
 * no pending result turns the power button into a restart prompt and runs MainActionTask with code
 * 3 half a second later.
 */
package app.handlers

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import de.blinkt.openvpn.core.Global

 suspend fun notificationPermissionCoroutine(activity: MainActivity){
    val notificationPermissionCheck = ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.POST_NOTIFICATIONS
    )
    if (notificationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
        // The user has not allowed this app to access notifications
        Global.serverChanged = false
        activity.updateUIForDisconnectedState()
        activity.resetConnectionState()
    }
    if (activity.isSpeedTestRunning) {
        // Only when no result is pending; otherwise the views are left untouched.
        if (!activity.isWaitingForResult) {
            // These view changes need the main thread, so callers must run this coroutine there.
            val playerControls = activity.activityBinding.appBar.contentBinding
            playerControls.powerIcon.visibility = View.VISIBLE
            playerControls.connectingAnimation.visibility = View.GONE
            val background = ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.button_connected,
                null
            )
            playerControls.cardContainer.background = background
            playerControls.circleAnimation.visibility = View.GONE
            playerControls.cardContainer.visibility = View.VISIBLE
            playerControls.hintText.text = activity.baseActivity!!.resources.getString(R.string.reconnect_to_save)
            playerControls.powerIcon.setImageResource(R.drawable.baseline_restart_alt_24)
            activity.activityBinding.appBar.header.visibility = View.GONE
            // Posted to the main looper, so the action runs there 500 ms later whatever thread
            // this coroutine resumed on.
            Handler(Looper.getMainLooper()).postDelayed({ MainActionTask(activity, 3)() }, 500)
        }
    }
}
