/*
 * Receives the ready map, stores it on the host activity and, depending on kind, starts that
 * screen's map setup on the main dispatcher. Kind 0 first configures the map's UI controls for the
 * explore screen. Any other kind goes straight to the location screen's init coroutine.
 */
package app.handlers

import com.soldemex.proxy.secure.privatevpn.activities.ExploreMapActivity
import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapReadyCallback(val activity: BaseActivity, val kind: Int) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the activity is not an ExploreMapActivity; after
                // the cast, the activity is smart-cast, so mMap can be assigned.
                activity as ExploreMapActivity
                activity.mMap = map
                // My-location button off; zoom controls, compass and the scroll, zoom, tilt and
                // rotate gestures on
                val uiSettings = map.uiSettings
                uiSettings.isMyLocationButtonEnabled = false
                uiSettings.isZoomControlsEnabled = true
                uiSettings.isCompassEnabled = true
                uiSettings.isScrollGesturesEnabled = true
                uiSettings.isZoomGesturesEnabled = true
                uiSettings.isTiltGesturesEnabled = true
                uiSettings.isRotateGesturesEnabled = true
                // Runs on the main dispatcher, after the seven settings.
                CoroutineScope(Dispatchers.Main).launch { ExploreMapInitTask(activity).run() }
            }
            else -> {
                // Any kind other than 0 requires a LocationActivity; the map is stored before the
                // coroutine that reads it is launched.
                activity as LocationActivity
                activity.mMap = map
                CoroutineScope(Dispatchers.Main).launch { locationInitCoroutine(activity) }
            }
        }
    }
}
