/*
 * Tests ServerDataViewModel's refresh through the shared FilteredServers holder and the Firebase
 * Remote Config singleton. Each test loads the current remote flags into VpnConfigBase, empties
 * the holder, starts a refresh and waits until the holder is filled. The first test checks the
 * order, ids, coordinates and encrypted fields of the full list. The second test turns the Germany
 * flag off and checks that only that country drops out. The flag is changed through config
 * defaults, so the @After step turns Germany back on and reloads it, and later tests do not start
 * with it off.
 */
package com.soldemex.proxy.secure.privatevpn.network_call.viewmodel

import app.servers.FilteredServers
import app.vpn.config.VpnConfigBase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.TestServer
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server list fetched from the local stand-in, renumbered, located and filtered by the remote country flags. */
@RunWith(RobolectricTestRunner::class)
class ServerDataViewModelTest {
    private val config get() = FirebaseRemoteConfig.getInstance()

    @Before
    fun fresh() {
        TestServer.url()
        FilteredServers.servers = null
    }

    @After
    fun restoreFlags() {
        config.setDefaultsAsync(mapOf<String, Any>("vpn_germany_server" to true))
        VpnConfigBase.loadRemoteSettings(config)
    }

    private fun refresh(): ServerDataViewModel {
        VpnConfigBase.loadRemoteSettings(config)
        // Emptied after the flags load and before the refresh starts, so the wait below ends only
        // on the list that this refresh produces.
        FilteredServers.servers = null
        val vm = ServerDataViewModel()
        vm.refreshServerData()
        Idle.until { FilteredServers.servers != null }
        assertEquals(true, vm.serverData.value)
        return vm
    }

    @Test
    fun refreshFetchesRenumbersLocatesAndKeepsEnabledCountries() {
        refresh()
        val servers = FilteredServers.servers!!
        assertEquals(listOf("America", "America", "London", "Germany", "Singapore"), servers.map { it.country_name })
        assertEquals(listOf(1, 2, 3, 4, 5), servers.map { it.id })
        // lat_long comes from the app's country map, not from the server's own value
        assertEquals(listOf("36.7782,-119.4179", "36.7782,-119.4179", "51.5074,-0.1278", "51.1657,10.4515", "1.3521,103.8198"),
            servers.map { it.lat_long })
        // Index 3 is the Germany entry in the expected order. Its address and its config text are
        // both stored encrypted, and the decrypted config names the same host with port 1194.
        assertEquals("127.0.1.30", AESEncryptionUtil.decrypt(servers[3].ipaddress))
        assertEquals(true, AESEncryptionUtil.decrypt(servers[3].server_content).contains("remote 127.0.1.30 1194"))
    }

    @Test
    fun aCountryWhoseRemoteFlagIsOffIsDropped() {
        config.setDefaultsAsync(mapOf<String, Any>("vpn_germany_server" to false))
        refresh()
        val servers = FilteredServers.servers!!
        assertEquals(listOf("America", "America", "London", "Singapore"), servers.map { it.country_name })
        assertEquals(5, servers.last().id) // numbered before the filter
    }
}
