package com.soldemex.proxy.secure.privatevpn.utils

import base.ReceiverEntryPoint
import app.billing.NotificationHelper
import app.billing.ConnectionStatus
import app.remote.PreferenceStore
import app.support.FirebaseServerHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.soldemex.proxy.secure.privatevpn.R
import de.blinkt.openvpn.core.Global
import components.ComponentProvider

/**
 * Receiver for "UPDATE_VPN_NOTIFICATION": marks the VPN disconnected in shared state and in the
 * preference store, removes this user from the server's active list, then reposts the
 * notification.
 */
class VpnNotificationReceiver : BroadcastReceiver() {

    /**
     * Taken from the Hilt component of the application. Because BroadcastReceivers are
     * instantiated by the system, we ensure injection happens here once.
     */
    lateinit var firebaseServerHelper: FirebaseServerHelper

    // Flag to ensure we only inject once per receiver lifetime
    @Volatile
    @JvmField
    var injected = false

    @JvmField
    val injectLock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        // Ensure the receiver is injected before using injected fields
        ensureInjected(context, intent)

        // Only this action is handled; any other action still triggers injection but does nothing
        // else.
        when (intent.action) {
            "UPDATE_VPN_NOTIFICATION" -> {
                Log.d("VPN_Broadcast", "Received broadcast to update notification")
                Global.connectionActive = false
                // Global.serverChanged (server changed) is cleared before removeActiveUser runs, so that call looks the
                // server up under KEY_COUNTRY_NAME rather than KEY_PREVIOUS_SERVER_NAME.
                Global.serverChanged = false
                firebaseServerHelper.removeActiveUser()

                Global.connectionStatus = ConnectionStatus.DISCONNECTED

                // Created lazily here so the running flag can be written even if no other code has
                // created the store yet.
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                val store = PreferenceStore.instance!!
                store.putBoolean("KEY_IS_VPN_RUNNING", false)

                NotificationHelper.show(
                    context,
                    context.getString(R.string.route_them_default),
                    context.getString(R.string.touch_to_turn_off)
                )
            }
        }
    }

    /**
     * Ensures the receiver instance is initialized from the Hilt component before its fields are used.
     */
    fun ensureInjected(context: Context, intent: Intent) {
        // Lock-free fast path; injected is volatile, so a true written inside the lock is seen by
        // other threads.
        if (injected) return

        synchronized(injectLock) {
            // Checked again under the lock so two concurrent first calls don't both resolve the
            // entry point.
            if (injected) return

            val app = context.applicationContext
            if (app is ComponentProvider) {
                val entryPoint =
                    app.component() as ReceiverEntryPoint
                // Use the component accessor to retrieve an instance of the dependency
                firebaseServerHelper = entryPoint.firebaseHelper()
            } else {
                // Throwing leaves injected false, so the next broadcast tries injection again.
                throw IllegalArgumentException(
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. " +
                            "Found: ${app.javaClass}"
                )
            }

            // Set only after the field is assigned, so a true flag always means
            // firebaseServerHelper is usable.
            injected = true
        }
    }
}
