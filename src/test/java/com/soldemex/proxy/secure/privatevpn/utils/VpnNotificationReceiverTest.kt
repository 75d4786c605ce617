/*
 * Sends UPDATE_VPN_NOTIFICATION to the app's own package and checks its effects. The Global
 * connection flags and status are reset, and the stored running flag turns false. The active-user
 * count of the stored current server drops by one. Notification 110011 is posted again with the
 * default title and the turn-off text, and tapping it opens StartActivity marked as coming from
 * the VPN. The whole servers tree is read first and written back in finally, so the count change
 * does not carry over into other tests.
 */
package com.soldemex.proxy.secure.privatevpn.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.billing.ConnectionStatus
import app.remote.PreferenceStore
import com.google.firebase.database.FirebaseDatabase
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity
import de.blinkt.openvpn.core.Global
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The VPN notification's UPDATE_VPN_NOTIFICATION broadcast. */
@RunWith(RobolectricTestRunner::class)
class VpnNotificationReceiverTest {
    @Test
    fun updateBroadcastResetsStateCountsTheUserDownAndRepostsTheNotification() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceStore.instance = null
        // Written straight into the store's preferences file with commit(), so the values are on
        // disk before the broadcast is sent.
        app.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_IS_VPN_RUNNING", true).putString("KEY_COUNTRY_NAME", "London")
            .putString("KEY_PREVIOUS_SERVER_NAME", "America").commit()
        val servers = FirebaseDatabase.getInstance().getReference("servers")
        // The whole node is saved so that finally can restore it, whichever assertion fails.
        val seed = servers.get().result.getValue()!!
        fun users(name: String) = servers.child("$name/active_users").get().result.getValue(Long::class.java)
        val london = users("London")!!
        // America's count may be null. It is only checked for being unchanged.
        val america = users("America")
        Global.connectionActive = true
        Global.serverChanged = true
        Global.connectionStatus = ConnectionStatus.CONNECTED
        try {
            app.sendBroadcast(Intent("UPDATE_VPN_NOTIFICATION").setPackage(app.packageName))
            // The receiver runs on the main looper, so it must finish before anything is asserted.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ConnectionStatus.DISCONNECTED, Global.connectionStatus)
            assertFalse(Global.connectionActive || Global.serverChanged)
            assertFalse(PreferenceStore.instance!!.preferences.getBoolean("KEY_IS_VPN_RUNNING", true))
            // the server flag is cleared first, so the current server (not the previous one) loses the user
            assertEquals(london - 1, users("London"))
            assertEquals(america, users("America"))
            val note = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(110011)
            assertEquals(app.getString(R.string.route_them_default), shadowOf(note).contentTitle)
            assertEquals(app.getString(R.string.touch_to_turn_off), shadowOf(note).contentText)
            val open = shadowOf(note.contentIntent).savedIntent
            assertEquals(StartActivity::class.java.name, open.component!!.className)
            assertTrue(open.getBooleanExtra("key_from_vpn", false))
        } finally {
            servers.setValue(seed)
        }
    }
}
