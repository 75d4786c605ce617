/*
 * Opens LocationActivity and ExploreMapActivity with location data in the intent, then checks the
 * map markers, the camera target and the detail texts. LocationActivity takes an IpInfo extra.
 * While the VPN flag is set, it shows the stored server's location and looks that address up
 * through the local test server instead. ExploreMapActivity takes a plain "lat,long" string.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.content.Intent
import android.view.View
import app.remote.PreferenceStore
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.TestServer
import com.soldemex.proxy.secure.privatevpn.model.IpInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LocationActivityTest {
    /**
     * loc is a single "lat,long" string, split into the marker's coordinates and the two
     * coordinate texts.
     */
    private val paris = IpInfo("127.0.2.7", "Paris", "Ile-de-France", "FR", "48.8566,2.3522", "75001")

    @Before
    fun freshPrefs() {
        PreferenceStore.instance = null // the store keeps the first test's app otherwise
        // The local server has to be running before an activity issues its lookup.
        TestServer.url()
    }

    private fun location(extras: Intent.() -> Unit): LocationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationActivity::class.java).apply(extras)
        val activity = Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
        // An activity that finished during setup never hides its progress bar, so waiting for it
        // would only time out after 15 s.
        if (!activity.isFinishing) Idle.until { activity.mActivityBinding.progressBar.visibility == View.GONE }
        return activity
    }

    @Test
    fun markerAtIpInfoLocationAndDetailsFilled() {
        val activity = location { putExtra("KEY_IP_INFO", paris) }
        val binding = activity.mActivityBinding
        assertEquals(listOf(LatLng(48.8566, 2.3522)), activity.mMap.markers.map { it.position })
        assertEquals(LatLng(48.8566, 2.3522), activity.mMap.cameraPosition.target)
        // The country code FR is shown as the country name France.
        assertEquals(listOf("127.0.2.7", "France", "Paris", "Ile-de-France", "75001", "48.8566", "2.3522"),
            listOf(binding.ipText, binding.countryText, binding.cityText, binding.regionText, binding.postalText, binding.latitudeText, binding.longitudeText).map { it.text.toString() })
    }

    @Test
    fun whileVpnRunsServerLocationAndLookedUpDetailsShown() {
        // The third server in the local server's list. Its lat_long and ipaddress become the
        // stored server location.
        val server = JSONObject(URL(TestServer.url() + "servers").readText()).getJSONArray("data").getJSONObject(2)
        PreferenceStore.getInstance()!!.apply {
            // With the VPN marked as running, the screen shows the stored server instead of the
            // Paris extra's data.
            putBoolean("KEY_IS_VPN_RUNNING", true)
            putString("KEY_SERVER_LATLONG", server.getString("lat_long"))
            putString("KEY_IP_ADDRESS", server.getString("ipaddress"))
        }
        val activity = location { putExtra("KEY_IP_INFO", paris) }
        val binding = activity.mActivityBinding
        // The city arrives only after the lookup, so the test waits for it.
        Idle.until { binding.cityText.text.toString() == "London" }
        assertEquals(listOf(LatLng(51.5074, -0.1278)), activity.mMap.markers.map { it.position })
        assertEquals(listOf("127.0.1.20", "United Kingdom", "England", "EC1A"),
            listOf(binding.ipText, binding.countryText, binding.regionText, binding.postalText).map { it.text.toString() })
    }

    @Test
    fun missingLocationFallsBackToZeroAndMissingInfoClosesScreen() {
        // A null loc puts the marker at 0,0 instead of failing.
        val activity = location { putExtra("KEY_IP_INFO", paris.copy(loc = null)) }
        assertEquals(listOf(LatLng(0.0, 0.0)), activity.mMap.markers.map { it.position })
        // Without KEY_IP_INFO the screen finishes right away.
        assertTrue(location { putExtra("other", 1) }.isFinishing)
    }

    @Test
    fun exploreMapMarksLocationAndRecentreMovesCameraBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExploreMapActivity::class.java)
            .putExtra("KEY_IP_INFO", "48.8566,2.3522")
        val activity = Robolectric.buildActivity(ExploreMapActivity::class.java, intent).setup().get()
        Idle.until { activity.mActivityBinding.progressBar.visibility == View.GONE }
        val here = LatLng(48.8566, 2.3522)
        assertEquals(listOf(here), activity.mMap.markers.map { it.position })
        assertEquals(here, activity.mMap.cameraPosition.target)
        // Moves the camera away so the recentre button has something to undo.
        activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(10.0, 20.0)))
        activity.mActivityBinding.recenterButton.performClick()
        assertEquals(here, activity.mMap.cameraPosition.target)
    }
}
