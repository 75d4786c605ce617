package app.handlers

import android.os.RemoteException
import app.concurrent.AppHelper
import app.maps.MapsBinderProxy
import app.maps.MapsDelegateProxy
import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.activities.ExploreMapActivity
import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 0 requires ExploreMapActivity and any other value LocationActivity; a mismatch throws
 * ClassCastException.
 */
class MapReadyCallback(val activity: BaseActivity, val kind: Int) {
    fun onMapReady(map: PreferenceStore) {
        when (kind) {
            0 -> {
                activity as ExploreMapActivity
                activity.googleMap = map
                // Fetch the UI settings delegate once and cache it on the map
                val uiSettings = try {
                    if (map.sharedPreferences == null) {
                        val mapDelegate: F_2 = map.delegate as MapsDelegateProxy
                        val reply = mapDelegate.B1(mapDelegate.C1(), 25)
                        val binder = reply.readStrongBinder()
                        val settingsProxy = if (binder == null) {
                            null
                        } else {
                            val localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate")
                            // A local implementation of the proxy type is used directly; otherwise
                            // the remote binder is wrapped.
                            localInterface as? MapsBinderProxy
                                ?: MapsBinderProxy(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 5)
                        }
                        // The reply is recycled only after readStrongBinder, since a recycled
                        // parcel must not be read.
                        reply.recycle()
                        // A null binder still caches an AppHelper wrapping null, so later calls
                        // skip the fetch.
                        map.sharedPreferences = AppHelper(settingsProxy, 26)
                    }
                    map.sharedPreferences as AppHelper
                } catch (e: RemoteException) {
                    // Each binder failure is rethrown as RuntimeRemoteException, so one failed
                    // call aborts the remaining settings and the init coroutine.
                    throw RuntimeRemoteException(e)
                }
                val settingsDelegate: F_2 = uiSettings.delegate as MapsBinderProxy
                // Transaction 3 receives false; transactions 1, 2 and 4 to 7 receive true
                try {
                    val data = settingsDelegate.C1()
                    data.writeInt(0)
                    settingsDelegate.G1(data, 3)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    val data = settingsDelegate.C1()
                    data.writeInt(1)
                    settingsDelegate.G1(data, 1)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    val data = settingsDelegate.C1()
                    data.writeInt(1)
                    settingsDelegate.G1(data, 2)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    val data = settingsDelegate.C1()
                    data.writeInt(1)
                    settingsDelegate.G1(data, 4)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    val data = settingsDelegate.C1()
                    data.writeInt(1)
                    settingsDelegate.G1(data, 5)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    val data = settingsDelegate.C1()
                    data.writeInt(1)
                    settingsDelegate.G1(data, 6)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    val data = settingsDelegate.C1()
                    data.writeInt(1)
                    settingsDelegate.G1(data, 7)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // Runs on the main dispatcher, and only after all seven settings calls succeed.
                CoroutineScope(Dispatchers.Main).launch(block = ExploreMapInitTask(activity))
            }
            else -> {
                activity as LocationActivity
                activity.mapHelper = map
                // Other kinds launch straight away, with no settings calls.
                CoroutineScope(Dispatchers.Main).launch(block = LocationInitCoroutine(activity))
            }
        }
    }
}
