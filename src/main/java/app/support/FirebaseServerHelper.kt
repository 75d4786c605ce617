package app.support

import app.concurrent.AppHelper
import app.remote.PreferenceStore
import android.util.Log
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.database.DatabaseReference
import de.blinkt.openvpn.core.Global
import listeners.ServerStatusListener
import java.util.ArrayList

/**
 * Works on the servers subtree of a Firebase Realtime Database reference. removeActiveUser picks a
 * server name from PreferenceStore and reads that server's active_users count. It then runs an
 * ActiveUsersRemoveHandler transaction on the same node, seeded with the value just read, or 0 if
 * none exists. listenForServerStatus attaches an AppHelper value listener to the whole servers
 * node.
 */
class FirebaseServerHelper(

    @JvmField val rootRef: DatabaseReference
) {

    @JvmField
    val pendingRegistrations = ArrayList<ServerStatusListener>()

    fun removeActiveUser() {
        Log.d("ab_remove", "removeCountInFirebase: ")

        // When Global.serverChanged is true, the count is taken off the previously used server
        // (KEY_PREVIOUS_SERVER_NAME) instead of the current one (KEY_COUNTRY_NAME). A missing key
        // yields an empty name.
        val serverName =
            if (Global.serverChanged) {
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.preferences.getString("KEY_PREVIOUS_SERVER_NAME", "")
            } else {
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.preferences.getString("KEY_COUNTRY_NAME", "")
            }
        Log.d("ab_remove", "removeCountInFirebase: serverName: $serverName")

        val activeRef = rootRef.child("servers/$serverName/active_users")

        // The snapshot is handled on the main thread, after the read finishes, not inline: the
        // count read there is the start value when the transaction finds none.
        activeRef.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD) { snapshot ->
            activeRef.runTransaction(ActiveUsersRemoveHandler(snapshot.getValue(Long::class.java) ?: 0L))
        }
    }

    fun listenForServerStatus() {
        Log.d("FirebaseHelper", "startListeningForServerStatus: ")

        // The listener fires on every change anywhere under servers. Nothing here removes it, so
        // each call attaches one more.
        rootRef.child("servers").addValueEventListener(AppHelper(this, 10))
    }
}
