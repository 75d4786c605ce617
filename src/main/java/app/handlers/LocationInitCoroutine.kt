/*
 * Starts the location marker update on the IO dispatcher, which then switches to Main for drawing.
 */
package app.handlers

import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun locationInitCoroutine(activity:LocationActivity){
    withContext(Dispatchers.IO){
        locationMarkerCoroutine(activity)
    }

}
