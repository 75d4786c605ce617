package app.dispatch

import com.bumptech.glide.manager.ConnectivityMonitor

/** The default-network monitor: the connectivity manager supplier, the last known state and its callback. */
class UserMetadataHolder(
    @JvmField val connectivityManager: Any?,
    @JvmField val listener: ConnectivityMonitor.ConnectivityListener
) {
    @JvmField
    var isConnected = false

    @JvmField
    val networkCallback: Any = DefaultNetworkCallback(this)
}
