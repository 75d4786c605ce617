/*
 * Handles clicks on the explore-map screen, with kind choosing the behaviour: kind 0 logs a
 * back-button event and closes the activity, and any other kind recentres the map on the stored
 * marker position.
 */
package app.handlers

import android.util.Log
import android.view.View
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.ExploreMapActivity
import com.google.android.gms.maps.CameraUpdateFactory

class ExploreMapClickListener(
    val activity: ExploreMapActivity,
    val kind: Int
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0 -> {
                // The AppHelper singleton is created on demand before an event is logged.
                if (AppHelper.instance == null)
                {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("explore_maps_back_btn")
                activity.finish()
            }
            else -> {
                val latLng = activity.latLng
                if (latLng != null)
                {
                    val googleMap = activity.mMap
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                }
                else
                {
                    // latLng stays null until ExploreMapInitTask stores it, so taps before then
                    // only log.
                    Log.d("ExploreMapActivity", "Marker location is not initialized.")
                }
            }
        }
    }
}
