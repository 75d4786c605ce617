/*
 * Turns default-network availability into a connected flag on the monitor. The monitor's listener
 * is told, on the main thread, only when that flag actually changes.
 */
package app.dispatch

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/** Records default-network changes in the monitor and tells its listener when connectivity flips. */
class DefaultNetworkCallback(private val monitor: UserMetadataHolder) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = changed(true)

    override fun onLost(network: Network) = changed(false)

    private fun changed(connected: Boolean) {
        // Network callbacks arrive off the main thread. Posting here keeps each isConnected read,
        // write and listener call on the main thread.
        Handler(Looper.getMainLooper()).post {
            val was = monitor.isConnected
            monitor.isConnected = connected
            if (was != connected) monitor.listener?.onConnectivityChanged(connected)
        }
    }
}
