/*
 * Robolectric tests that run ServerListActivity against the test server and the Firebase database.
 * They check the category tabs, text search, and picking a row, which writes the chosen server to
 * shared preferences. They also check the toast when the connected server is tapped, that full
 * servers drop out and come back as active-user counts change, that refresh fills an empty list,
 * and how pings are shown. Setup clears the cached store and server list, loads remote settings
 * and waits for a fresh fetch, so each test starts from the same five servers.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.adapter.ServerViewHolder
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.servers.FilteredServers
import app.support.RemoteConfigManager
import app.vpn.config.VpnConfigBase
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.TestServer
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The server list screen (tabs, search, select) and the pruning of full servers it shows. */
@RunWith(RobolectricTestRunner::class)
class ServerListActivityTest {
    /**
     * A getter, so every read opens the same preferences file the activity writes under
     * PreferenceStore.NAME and sees its latest commits.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE)

    @Before
    fun servers() {
        TestServer.url()
        // Dropped so the store is built again for this test's Application rather than kept from an
        // earlier test.
        PreferenceStore.instance = null
        VpnConfigBase.loadRemoteSettings(FirebaseRemoteConfig.getInstance())
        // Nulled first so the wait below can only end once this test's own fetch has stored a
        // list.
        FilteredServers.servers = null
        ServerDataViewModel().refreshServerData()
        Idle.until { FilteredServers.servers != null }
    }

    /**
     * setup() takes the activity through create, start and resume, so the list is bound before the
     * test touches it.
     */
    private fun start() = Robolectric.buildActivity(ServerListActivity::class.java).setup().get()

    /**
     * Reads the adapter's filtered list, which is what tabs and search change, not the full server
     * list.
     */
    private fun cities(activity: ServerListActivity) = activity.mServerListAdapter.filteredServers.map { it.city_name }

    /**
     * Scrolls first so the row at pos gets bound, then returns its view only if the title matches.
     * It returns null while the row is unbound or still shows another server, so it can serve as
     * an Idle.until condition.
     */
    private fun shownRow(activity: ServerListActivity, pos: Int, title: String) =
        (activity.mActivityBinding.list.also { it.scrollToPosition(pos) }.findViewHolderForAdapterPosition(pos) as ServerViewHolder?)
            ?.takeIf { it.binding.titleText.text == title }?.itemView

    @Test
    fun tabsAndSearchNarrowTheListAndTappingARowSavesTheServerAndFinishes() {
        // A prior country is stored so the test can check that picking a server moves it into
        // KEY_PREVIOUS_SERVER_NAME.
        prefs.edit().putString("KEY_COUNTRY_NAME", "America").commit()
        val activity = start()
        val binding = activity.mActivityBinding
        val all = listOf("Los Angeles", "New York", "London", "Frankfurt", "Singapore")
        // All five servers in fetch order, which the tab checks below compare against.
        Idle.until { cities(activity) == all }
        binding.streamingTabLayout.performClick()
        Idle.until { cities(activity) == listOf("Los Angeles", "London", "Singapore") }
        binding.gamingTabLayout.performClick()
        Idle.until { cities(activity) == listOf("New York", "Frankfurt") }
        binding.allTabLayout.performClick()
        Idle.until { cities(activity) == all }
        binding.searchButton.performClick()
        assertEquals(View.VISIBLE, binding.input.visibility)
        // Upper-case input still matches "Frankfurt", so the search ignores case.
        binding.input.setText("FRANK")
        // Also waits for the row to rebind; the title joins country and city, here "Germany,
        // Frankfurt".
        Idle.until { cities(activity) == listOf("Frankfurt") && shownRow(activity, 0, "Germany, Frankfurt") != null }
        shownRow(activity, 0, "Germany, Frankfurt")!!.performClick()
        // Frankfurt's server id in the fetched data is 4.
        assertEquals(4, prefs.getInt("KEY_SELECTED_SERVER_ID", 0))
        assertEquals("America", prefs.getString("KEY_PREVIOUS_SERVER_NAME", null))
        assertEquals("Germany", prefs.getString("KEY_COUNTRY_NAME", null))
        assertEquals("DE", prefs.getString("KEY_FLAG", null))
        // The IP is stored encrypted, so it is decrypted before comparing.
        assertEquals("127.0.1.30", AESEncryptionUtil.decrypt(prefs.getString("KEY_IP_ADDRESS", null)))
        assertEquals("Gaming", prefs.getString("KEY_SERVER_CATEGORY", null))
        assertEquals("51.1657,10.4515", prefs.getString("KEY_SERVER_LATLONG", null))
        assertTrue(AESEncryptionUtil.decrypt(prefs.getString("KEY_SERVER_CONTENT", null)).contains("remote 127.0.1.30 1194"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun connectedServerOnlyToastsFullServersLeaveAndComeBackAndRefreshFillsAnEmptyList() {
        // Index 2 of the fetched order is London.
        val london = FilteredServers.servers!![2]
        // Marking the VPN as running with London's IP makes the activity treat London as the
        // connected server.
        prefs.edit().putBoolean("KEY_IS_VPN_RUNNING", true).putString("KEY_IP_ADDRESS", london.ipaddress)
            .putString("KEY_COUNTRY_NAME", "London").commit()
        val activity = start()
        Idle.until { shownRow(activity, 2, "London, London") != null }
        shownRow(activity, 2, "London, London")!!.performClick()
        assertEquals(activity.getString(R.string.vpn_already_connected), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals("London", prefs.getString("KEY_COUNTRY_NAME", null))
        // No selection key is written: tapping the connected server changes no preferences.
        assertFalse(prefs.contains("KEY_SELECTED_SERVER_ID"))

        val germany = FirebaseDatabase.getInstance().getReference("servers/Germany/active_users")
        // The current count is read so the finally block can put it back for later tests.
        val seed = germany.get().result.getValue(Long::class.java)
        try {
            germany.setValue(RemoteConfigManager.serverUserLimit) // reaches the limit: full
            // At the limit Frankfurt is dropped from both the shown list and the activity's
            // serverList, 5 to 4.
            Idle.until { "Frankfurt" !in cities(activity) && activity.serverList.size == 4 }
            germany.setValue(0L)
            // A server that comes back is appended at the end, not restored to its old place.
            Idle.until { cities(activity) == listOf("Los Angeles", "New York", "London", "Singapore", "Frankfurt") }
            activity.mActivityBinding.gamingTabLayout.performClick() // Gaming: a server back stays within the tab
            germany.setValue(RemoteConfigManager.serverUserLimit)
            Idle.until { cities(activity) == listOf("New York") }
            germany.setValue(0L)
            // serverList returns to 5 while the Gaming tab stays selected.
            Idle.until { activity.serverList.size == 5 }
            // The returning server is shown only because it belongs to Gaming; the tab filter
            // still holds.
            assertEquals(listOf("New York", "Frankfurt"), cities(activity))
        } finally {
            germany.setValue(seed)
        }

        // An empty list makes the next activity start in its empty state.
        FilteredServers.servers = emptyList()
        val blank = start()
        val empty = blank.mActivityBinding
        assertEquals(View.GONE, empty.list.visibility)
        assertEquals(View.VISIBLE, empty.loadingAnimation.visibility)
        assertEquals(View.VISIBLE, empty.emptyText.visibility)
        empty.refreshButton.performClick() // refresh: fetched again, the list fills
        Idle.until { cities(blank).size == 5 && empty.list.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.loadingAnimation.visibility)
    }

    @Test
    fun rowsShowAMeasuredPingAndAnUnreachableHostPingsAsUnreachable() {
        val activity = start()
        // Reads the first row's subtitle, where the ping result is written.
        val first = { (activity.mActivityBinding.list.findViewHolderForAdapterPosition(0) as ServerViewHolder?)?.binding?.subtitleText?.text.toString() }
        Idle.until { first().matches(Regex("\\d+ ms")) }
        // pingHost returns -2 for a host that does not answer.
        assertEquals(-2L, runBlocking { AppHelper.pingHost(AppHelper.instance ?: AppHelper(24), "127.0.2.1") }) // shown as N/A
        // A row bound again while its pings run (recycled on a scroll) shows only its last server's ping.
        val row = activity.mActivityBinding.list.findViewHolderForAdapterPosition(0) as ServerViewHolder
        // Binding one holder to two more servers in a row mimics recycling while earlier pings are
        // still running.
        activity.mServerListAdapter.onBindViewHolder(row, 1)
        activity.mServerListAdapter.onBindViewHolder(row, 2)
        val shown = mutableListOf<String>()
        // The listener is added after the rebinds, so it records only text set later by ping
        // results.
        row.binding.subtitleText.doAfterTextChanged { shown += it.toString() }
        val end = System.currentTimeMillis() + 1000
        // Waits one second of wall-clock time so the pending pings can finish.
        Idle.until { System.currentTimeMillis() > end }
        // Only one change arrives: the pings started by earlier binds do not write into the reused
        // row.
        assertEquals(1, shown.size)
    }
}
