package de.blinkt.openvpn.core

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenAdManager
import app.billing.ConnectionStatus
import app.support.ActivityLifecycleTracker
import appdata.ComponentHolder
import com.google.firebase.analytics.FirebaseAnalytics
import components.ComponentProvider
import di.SingletonComponentImpl
import managers.ComponentManager

/** The app's Application class: the process-wide VPN state and the app singletons. */
class Global : Application(), ComponentManager, ComponentProvider {
    /** Analytics. */
    @JvmField
    var B: FirebaseAnalytics? = null

    /** The network receiver registered by the main screen. */
    lateinit var A_3: ComponentHolder

    /** The app-open ad manager, while ads are shown. */
    @JvmField
    var C: AppOpenAdManager? = null

    private lateinit var singletonComponent: SingletonComponentImpl

    override fun onCreate() {
        super.onCreate()
        H = this
        singletonComponent = SingletonComponentImpl(this)
        B = FirebaseAnalytics.getInstance(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    override fun generatedComponent(): Any = singletonComponent

    override fun component(): Any = singletonComponent

    /** Ads were removed: the app-open ads stop. */
    fun a() {
        C?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        C = null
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
