/*
 * Writes the activity's stored location as latitude and longitude text, adds a titled marker at
 * that point and moves the camera there without animation, then hides the progress bar.
 */
package app.handlers

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity
import android.view.View

class LocationMarkerUpdater(
    private val activity: LocationActivity
) {
    fun update() {
        // Requires location to be set before update runs, since each !! throws if it is null.
        activity.mActivityBinding.latitudeText.text = activity.location!!.latitude.toString()
        activity.mActivityBinding.longitudeText.text = activity.location!!.longitude.toString()
            val map = activity.mMap
            val marker = MarkerOptions()
            marker.position(activity.location!!)
            marker.title("Marker in Location")
            map.addMarker(marker)
            activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(activity.location!!))
            activity.mActivityBinding.progressBar.visibility = View.GONE
    }
}
