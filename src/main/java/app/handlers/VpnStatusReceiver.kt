/*
 * Receives VPN broadcasts for the main activity, and type selects which kind one instance handles.
 * For status broadcasts, CONNECTED marks the connection active and, once per run as guarded by the
 * KEY_IS_VPN_RUNNING preference, runs an ActiveUsersAddHandler transaction on servers/<saved
 * country name>. A cancelled VPN permission resets the UI instead. Every other type copies the
 * elapsed-time string into the activity and its timer view.
 */
package app.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.remote.PreferenceStore
import app.support.ActiveUsersAddHandler
import app.billing.ConnectionStatus
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import de.blinkt.openvpn.core.Global

 class VpnStatusReceiver(val activity: MainActivity, val type: Int) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // type 0 handles connection status broadcasts, any other type handles elapsed time broadcasts
        when (type) {
            0 -> {
                // A null intent gives a null status, which matches neither branch below.
                val status = intent?.getStringExtra("STATUS_STRING")
                Log.d("Status_receiver", "onReceive: $status");
                 if (status == "CONNECTED") {
                     Global.connectionActive = true
                     Global.connectionStatus = ConnectionStatus.CONNECTED
                     // The flag is set true right after, so repeated CONNECTED broadcasts skip the
                     // transaction until observeViewModelCoroutine writes false.
                     if (!PreferenceStore.getInstance()!!.getBoolean("KEY_IS_VPN_RUNNING", false)) {

                         activity.firebaseHelper.rootRef.keepSynced(true)
                         activity.firebaseHelper.rootRef
                             .child("servers/" + PreferenceStore.getInstance()!!
                             .preferences.getString("KEY_COUNTRY_NAME", ""))
                             .runTransaction(ActiveUsersAddHandler())
                         PreferenceStore.getInstance()!!.putBoolean("KEY_IS_VPN_RUNNING", true)

                     }

                }
                if (status == "USER_VPN_PERMISSION_CANCELLED") {
                    Log.d("ab_main", "onReceive: USER_VPN_PERMISSION_CANCELLED")
                    activity.updateUIForDisconnectedState()
                    Global.connectionActive = false
                }
            }
            else -> {
                val time = intent?.getStringExtra("TIME_STRING")
                Log.d("ab_main", "onReceive: $time");

                if (time != null) {
                    activity.consumeTime = time
                }

                // Set even when time is null, which clears the timer text while consumeTime keeps
                // its last value.
                activity.activityBinding.appBar.contentBinding.timerText.text = time
            }
        }
    }

}
