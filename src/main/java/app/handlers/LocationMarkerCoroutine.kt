/*
 * Picks a map position for the location screen, then redraws its marker on the main thread. While
 * the VPN is flagged running, the position comes from the stored server coordinates; otherwise it
 * comes from the activity's IP info.
 */
package app.handlers

import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun locationMarkerCoroutine(activity: LocationActivity) {
    if (PreferenceStore.instance == null) {
        PreferenceStore.instance = PreferenceStore()
    }
    // MainUiUpdater stores this flag as true when it shows the connected screen.
    val isVpnRunning =
        PreferenceStore.instance!!.preferences.getBoolean("KEY_IS_VPN_RUNNING", false)
    if(isVpnRunning){
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val store=PreferenceStore.instance!!
        // "12.5,77.1" gives LatLng(12.5, 77.1); an unparsable part is dropped, so "12.5,x" has
        // size 1 and falls back to (0,0).
        val loc=
            store.preferences.getString("KEY_SERVER_LATLONG","0.0,0.0")?.split(",")?.mapNotNull { it.toDoubleOrNull() }
        activity.location=if(loc!=null && loc.size==2){
            LatLng(loc[0],loc[1])
        }else{
            LatLng(0.0,0.0)
        }

    }else{
        val loc = activity.ipInfo?.loc?.split(",")?.mapNotNull { it.toDoubleOrNull() }
        activity.location = if (loc != null && loc.size == 2) {
            LatLng(loc[0], loc[1])
        } else {
            // Handle invalid or missing loc
            LatLng(0.0, 0.0)
        }

    }

    // Updating the marker touches the map, so it runs on Main.
    withContext(Dispatchers.Main){
        LocationMarkerUpdater(activity).update()
    }
}
