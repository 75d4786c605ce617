package app.dispatch

import app.keys.KeyValueMap
import com.bumptech.glide.manager.ConnectivityMonitor
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Two roles: the default-network monitor (connectivity manager supplier, last known state, callback)
 * and the crash-report custom keys writer (pending write, marked keys, metadata store).
 */
class UserMetadataHolder {
    @JvmField
    var connectivityManager: Any? = null

    @JvmField
    var listener: ConnectivityMonitor.ConnectivityListener? = null

    @JvmField
    var isConnected = false

    @JvmField
    var networkCallback: Any? = null

    @JvmField
    val pendingWrite = AtomicReference<Any?>()

    @JvmField
    val markedKeys = AtomicMarkableReference(KeyValueMap(), false)

    @JvmField
    var userMetadata: Any? = null

    @JvmField
    var internalFlag = false

    constructor(connectivityManager: Any?, listener: ConnectivityMonitor.ConnectivityListener) {
        this.connectivityManager = connectivityManager
        this.listener = listener
        this.networkCallback = DefaultNetworkCallback(this)
    }

    constructor(userMetadata: Any?, internalFlag: Boolean) {
        this.userMetadata = userMetadata
        this.internalFlag = internalFlag
    }
}
