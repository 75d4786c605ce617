package app.dispatch

import com.bumptech.glide.manager.ConnectivityMonitor

/** Passes a connectivity change on to every listener the holder keeps in its extra set. */
class ConnectivityListener(private val holder: TaggedHolder) : ConnectivityMonitor.ConnectivityListener {
    override fun onConnectivityChanged(isConnected: Boolean) {
        for (listener in ArrayList(holder.extra as HashSet<*>)) {
            (listener as ConnectivityMonitor.ConnectivityListener).onConnectivityChanged(isConnected)
        }
    }
}
