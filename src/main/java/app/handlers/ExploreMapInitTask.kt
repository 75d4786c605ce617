/*
 * Places the explore-map marker after loading its coordinates off the main thread. On the IO
 * dispatcher it reads from preferences whether the VPN is running. It then parses a "lat,lng"
 * string taken from either the stored server location or the activity's ipLocation. The parsed
 * point is saved on the activity so the click listener can recentre on it. The Main dispatcher
 * then adds the marker, moves the camera and hides the progress bar.
 */
package app.handlers

import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.activities.ExploreMapActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExploreMapInitTask(
    private val activity: ExploreMapActivity
)
{
    suspend fun run()
    {
        withContext(Dispatchers.IO)
        {
            if (PreferenceStore.instance == null)
            {
                PreferenceStore.instance = PreferenceStore()
            }
            val store = PreferenceStore.instance!!
            val isVpnRunning = store
                .preferences.getBoolean("KEY_IS_VPN_RUNNING", false)
            val latLng: LatLng
            // While connected, the marker shows the server's location instead of the device's
            if (isVpnRunning)
            {
                if (PreferenceStore.instance == null)
                {
                    PreferenceStore.instance = PreferenceStore()
                }
                val preferenceStore = PreferenceStore.instance!!
                val latLong = preferenceStore
                    .preferences
                    .getString("KEY_SERVER_LATLONG", "0.0,0.0")!!
                // When no server location is stored, the default "0.0,0.0" splits into two parts
                // and yields LatLng(0.0, 0.0).
                val parts = latLong.split(",")
                val values = parts.map { part -> part.toDouble() }
                latLng = LatLng(values[0], values[1])
            }
            else
            {
                // ipLocation is parsed the same way and must use the same "lat,lng" form.
                val parts = activity.ipLocation.split(",")
                val values = parts.map { part -> part.toDouble() }
                latLng = LatLng(values[0], values[1])
            }
            activity.latLng = latLng
            // Map and view calls must run on the main thread, so the work switches back to Main
            // after the preference reads.
            withContext(Dispatchers.Main)
            {
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                markerOptions.title("Marker in Location")
                activity.mMap.addMarker(markerOptions)
                activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                activity.mActivityBinding.progressBar.visibility = View.GONE
            }
        }
    }
}
