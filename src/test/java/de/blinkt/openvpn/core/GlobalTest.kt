/*
 * Checks that the Robolectric application is the app's Global and is set as Global.instance. It
 * also checks that building ServerListActivity injects the FirebaseServerHelper held by the app
 * component. Finally, it checks that Remote Config defaults reach RemoteConfigManager. The London
 * flag is turned off through a default, then turned back on and reloaded in finally, so later
 * tests see it on.
 */
package de.blinkt.openvpn.core

import app.servers.FilteredServers
import app.support.RemoteConfigManager
import app.vpn.config.VpnConfigBase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldemex.proxy.secure.privatevpn.TestServer
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import di.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app core the start rests on: the Application, field injection of activities, remote config values. */
@RunWith(RobolectricTestRunner::class)
class GlobalTest {
    @Test
    fun applicationStartsInjectsActivitiesAndRemoteConfigReachesTheManager() {
        TestServer.url()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Global)
        assertSame(app, Global.instance)
        // An empty list is set before the activity is built, so the activity starts with a known
        // server list.
        FilteredServers.servers = emptyList()
        val activity = Robolectric.buildActivity(ServerListActivity::class.java).setup().get()
        // the activity gets the one FirebaseServerHelper the app component holds (the VPN receiver's too)
        assertSame(((app as Global).component() as SingletonComponentImpl).firebaseHelper(), activity.mFirebaseHelper)
        val config = FirebaseRemoteConfig.getInstance()
        try {
            config.setDefaultsAsync(mapOf("vpn_london_server" to false))
            // Cleared so the values read below come from this getRemoteConfig() call and not from
            // a manager built earlier.
            RemoteConfigManager.instance = null
            VpnConfigBase.getRemoteConfig()
            assertEquals("0123456789abcdef", RemoteConfigManager.configKeySalt)
            assertFalse(RemoteConfigManager.londonServerEnabled) // London
            assertTrue(RemoteConfigManager.germanyServerEnabled) // Germany
        } finally {
            config.setDefaultsAsync(mapOf("vpn_london_server" to true))
            VpnConfigBase.loadRemoteSettings(config)
        }
    }
}
