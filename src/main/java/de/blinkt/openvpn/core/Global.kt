package de.blinkt.openvpn.core

import android.app.Application
import app.billing.ConnectionStatus

/** The app's Application class: the process-wide VPN state and the app singletons. */
class Global : Application() {

    override fun onCreate() {
        super.onCreate()
        H = this
    }

    companion object {
        /** The application instance. */
        @JvmStatic
        lateinit var H: Global

        /** The connection state. */
        @JvmField
        var G: ConnectionStatus = ConnectionStatus.DISCONNECTED

        /** A VPN start has been issued. */
        @JvmField
        var E: Boolean = false

        /** The server was changed. */
        @JvmField
        var D: Boolean = false

        /** The session report is disabled for this result. */
        @JvmField
        var F: Boolean = false
    }
}
