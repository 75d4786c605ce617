package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.blinkt.openvpn.core.Global

/**
 * Handles the broadcast sent when system dialogs close. It picks out those whose reason extra is
 * homekey, recentapps or assist, which is the user leaving through the home key, recent apps or
 * the assistant.
 */
class SystemDialogReceiver : BroadcastReceiver() {

    @JvmField
    val reasonKey = "reason"

    @JvmField
    val recentAppsReason = "recentapps"

    @JvmField
    val assistReason = "assist"

    @JvmField
    val homeKeyReason = "homekey"

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            // Try to read the "reason" extra if present
            val reason = intent.getStringExtra(reasonKey)
            // A missing reason extra or any other value counts as not being system navigation.
            val isSystemNavigation: Boolean = reason != null && (reason == homeKeyReason || reason == recentAppsReason || reason == assistReason)

            if (isSystemNavigation) {
                Global.serverChanged
            }
        }
    }
}
