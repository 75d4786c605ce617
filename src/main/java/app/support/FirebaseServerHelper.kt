package app.support

import tasks.TaskExecutors
import tasks.WorkConfig
import helpers.RegistrationTask
import common.QueryCallback
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import android.content.SharedPreferences
import android.util.Log
import androidx.activity.result.a_2
import com.google.android.gms.internal.ads.O6
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.core.ValueEventRegistration
import com.google.firebase.database.core.ZombieEventManager
import com.google.firebase.database.core.utilities.Utilities
import com.google.firebase.database.core.view.QuerySpec
import de.blinkt.openvpn.core.Global
import java.util.ArrayList

/**
 * Keeps per-server active user entries under "servers/<serverName>/active_users" in the Realtime
 * Database.
 */
class FirebaseServerHelper(

    @JvmField val rootRef: DatabaseReference
) {

    @JvmField
    val pendingRegistrations = ArrayList<Any?>()

    fun removeActiveUser() {
        Log.d("ab_remove", "removeCountInFirebase: ")

        // After a server change the user is removed from the previously used server; otherwise
        // from the server stored as the current country.
        val serverName =
            if (Global.serverChanged) {
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore(18)
                }
                val store = PreferenceStore.instance!!
                (store.prefs as SharedPreferences).getString("KEY_PREVIOUS_SERVER_NAME", "")
            } else {
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore(18)
                }
                val store = PreferenceStore.instance!!
                (store.prefs as SharedPreferences).getString("KEY_COUNTRY_NAME", "")
            }
        Log.d("ab_remove", "removeCountInFirebase: serverName: $serverName")

        val activeRef = rootRef.b("servers/$serverName/active_users")
        val repo = activeRef.a
        // Completed by the queued read below; the success listener then gets the snapshot.
        val onQueryComplete = WorkConfig<DataSnapshot?>()

        repo.r(
            O6(repo, activeRef, onQueryComplete, repo, 3, false)
        )

        // The snapshot is handled on the main thread, after the read finishes, not inline.
        onQueryComplete.task.addSuccessListener(
            TaskExecutors.MAIN,
            a_2(2, QueryCallback(activeRef, 10))
        )
    }

    /**
     * Attaches a persistent value listener to "servers". Each call adds another registration and
     * listener; nothing here removes them.
     */
    fun listenForServerStatus() {
        Log.d("FirebaseHelper", "startListeningForServerStatus: ")

        val serversRef = rootRef.b("servers")
        val listener = AppHelper(this, 10)

        val valueRegistration =
            ValueEventRegistration(serversRef.a, listener, serversRef.a())

        // Register the listener with the zombie event manager, also under the default query when needed
        val zombieManager = ZombieEventManager.b
        // Bookkeeping is done under the manager's lock so concurrent registrations don't lose list
        // entries.
        synchronized(zombieManager.a) {
            var registrations = zombieManager.a[valueRegistration]
            if (registrations == null) {
                registrations = ArrayList()
                zombieManager.a[valueRegistration] = registrations
            }
            registrations.add(valueRegistration)
            if (!valueRegistration.f.b()) {
                val defaultRegistration = valueRegistration.a(QuerySpec.a(valueRegistration.f.a))
                var defaultRegistrations = zombieManager.a[defaultRegistration]
                if (defaultRegistrations == null) {
                    defaultRegistrations = ArrayList()
                    zombieManager.a[defaultRegistration] = defaultRegistrations
                }
                defaultRegistrations.add(valueRegistration)
            }
            valueRegistration.c = true
            Utilities.c(!valueRegistration.a.get())
            Utilities.c(valueRegistration.b == null)
            valueRegistration.b = zombieManager
        }

        // Queued after the bookkeeping above, so the registration is recorded before the task that
        // uses it runs.
        serversRef.a.r(
            RegistrationTask(serversRef, valueRegistration, 7, false)
        )
    }
}
