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
    var firebaseAnalytics: FirebaseAnalytics? = null

    /** The network receiver registered by the main screen. */
    lateinit var receiverHolder: ComponentHolder

    /** The app-open ad manager, while ads are shown. */
    @JvmField
    var appOpenAdManager: AppOpenAdManager? = null

    private lateinit var singletonComponent: SingletonComponentImpl

    override fun onCreate() {
        super.onCreate()
        instance = this
        singletonComponent = SingletonComponentImpl(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    override fun generatedComponent(): Any = singletonComponent

    override fun component(): Any = singletonComponent

    /** Ads were removed: the app-open ads stop. */
    fun stopAppOpenAds() {
        appOpenAdManager?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        appOpenAdManager = null
    }

    companion object {
        /** The application instance. */
        @JvmStatic
        lateinit var instance: Global

        /** The connection state. */
        @JvmField
        var connectionStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED

        /** A VPN start has been issued. */
        @JvmField
        var connectionActive: Boolean = false

        /** The server was changed. */
        @JvmField
        var serverChanged: Boolean = false

        /** The session report is disabled for this result. */
        @JvmField
        var disableReport: Boolean = false
    }
}
