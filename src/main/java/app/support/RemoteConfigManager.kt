package app.support

import app.concurrent.AppHelper
import com.google.android.gms.tasks.Task
import app.vpn.config.VpnConfigBase
import callbacks.NativeAdCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import de.blinkt.openvpn.core.Global
import java.util.concurrent.Executors

/**
 * Loads Firebase Remote Config and hands the values to VpnConfigBase and to a companion-level
 * FetchFallbackHandler. fetchRemoteConfig first activates any cached values and sets a one-hour
 * minimum fetch interval. It then starts at most one network fetch per instance. When online, it
 * calls fetchAndActivate and leaves completion to NativeAdCallback(27). When offline, it loads
 * settings from the current values at once. The companion holds the shared instance and the many
 * settings. Their defaults apply until other code assigns new values.
 */
class RemoteConfigManager {
    @JvmField
    var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Set only when a network fetch actually starts, and never reset here, so later calls on the
     * same instance never fetch again.
     */
    @JvmField
    var fetchStarted = false

    /** Set by NativeAdCallback(27) once the fetched values are loaded. */
    @Volatile
    @JvmField
    var fetchDone = false

    fun fetchRemoteConfig() {
        // Initialize Firebase Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Activating before fetching makes values fetched in an earlier run visible before the new
        // fetch completes.
        remoteConfig?.activate()

        val config = remoteConfig
        // setConfigSettingsAsync returns a task that is not awaited, so the fetch below can start
        // before the new interval takes effect.
        if (config != null) {
            val builder = FirebaseRemoteConfigSettings.Builder()
            // Within 3600 s of the last successful fetch, fetchAndActivate may return cached
            // values instead of contacting the server.
            builder.setMinimumFetchIntervalInSeconds(3600L) // Set the minimum fetch interval (in seconds)
            config.setConfigSettingsAsync(builder.build())
        }

        // There are three outcomes. A first call while online starts a fetch. A first call while
        // offline loads the current values and notifies at once. A repeat call notifies only if
        // fetchDone is set, and does nothing while the fetch is still in flight.
        if (!fetchStarted) {
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            // Offline, fetchStarted stays false, so a later call made with a connection still
            // starts the fetch.
            if (AppHelper.isNetworkConnected(Global.instance)) {
                fetchStarted = true
                // Fetch the config, then activate it; the listener's pool thread ends after 60 s idle
                val fetchTask: Task<Boolean>? = remoteConfig?.fetchAndActivate()
                // Each fetch gets a new cached pool, so completion runs on a pool thread, not on
                // the main thread.
                fetchTask!!.addOnCompleteListener(Executors.newCachedThreadPool(), NativeAdCallback(this, 27))
            } else {
                // Offline: use the values the config already holds
                VpnConfigBase.loadRemoteSettings(remoteConfig!!)
                // On this path the handler runs synchronously on the calling thread, before
                // fetchRemoteConfig returns.
                fallbackHandler?.onConfigLoaded()
            }
        } else if (fetchDone) {
            // Fetched already in this process: the new listener is told at once.
            fallbackHandler?.onConfigLoaded()
        }
    }

    companion object {
        @JvmField
        var instance: RemoteConfigManager? = null

        /**
         * Creates the instance on the first call and returns that same object afterwards. The
         * field can also be assigned directly.
         */
        @JvmStatic
        fun getInstance(): RemoteConfigManager {
            if (instance == null) {
                instance = RemoteConfigManager()
            }
            return instance!!
        }

        /** The server-list API's base URL, encrypted (`vpn_encrypted_url_key`). */
        @JvmField
        var configKeySecret: String = ""

        /** The key the server list's fields are encrypted with (`vpn_encryption_key`). */
        @JvmField
        var configKeySalt: String = ""

        @JvmField
        var exitAdId: String = ""

        /** Splash flow: app-open ad and the language page (true), or the splash interstitial (false). */
        @JvmField
        var isNewFlowEnabled: Boolean = true

        @JvmField
        var premiumEnabled: Boolean = true

        @JvmField
        var premiumAfterOnboarding: Boolean = true

        @JvmField
        var exitButtonsEnabled: Boolean = true

        @JvmField
        var isHomeResumed: Boolean = false

        @JvmField
        var removeAdExitViewEnabled: Boolean = false

        /**
         * Active users at which a server counts as full.
         */
        @JvmField
        var serverUserLimit: Long = 250

        @JvmField
        var innerAppOpenAdEnabled: Boolean = false

        @JvmField
        var everyFlowInAppEnabled: Boolean = true

        @JvmField
        var firstFlowInAppEnabled: Boolean = true

        @JvmField
        var premiumDialogEnabled: Boolean = true

        @JvmField
        var singaporeServerEnabled: Boolean = true

        @JvmField
        var americaServerEnabled: Boolean = true

        @JvmField
        var londonServerEnabled: Boolean = true

        @JvmField
        var germanyServerEnabled: Boolean = true

        @JvmField
        var encodedPrimary = "HBjmfUM64TvlEURZGYQSQirUSmjrZY8WjHMsgfaZ1RJEtxWkZH+n6/mus8Y5y7YX"

        @JvmField
        var encodedSecondary = "47DEQpj8HBSa+/TImW+5JCeuQeRkm5NM"

        @JvmField
        var innerAppOpenAdUnitId: String = "ca-app-pub-3940256099942544/9257395921"

        @JvmField
        var openSplashAdUnitId: String = "ca-app-pub-3940256099942544/9257395921"

        @JvmField
        var reportAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var splashNativeAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var languageScreenAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var indexNativeAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var serverScreenAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var splitsScreenAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var speedTestAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var premiumExitAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        /**
         * The ad placement switches default to false and the size fields to 100.
         */
        @JvmField
        var splashNativeAdEnabled: Boolean = false

        @JvmField
        var splashInterstitialAdEnabled: Boolean = false

        @JvmField
        var splashNativeAdSize: Long = 100

        @JvmField
        var exitNativeAdSize: Long = 100

        @JvmField
        var exitNativeAdEnabled: Boolean = false

        @JvmField
        var openSplashAdEnabled: Boolean = false

        @JvmField
        var languageScreenAdSize: Long = 100

        @JvmField
        var languageScreenAdEnabled: Boolean = false

        @JvmField
        var indexNativeAdEnabled: Boolean = false

        @JvmField
        var indexNativeAdSize: Long = 100

        @JvmField
        var startConnectionInterstitialAdUnitId: String = "ca-app-pub-3940256099942544/1033173712"

        @JvmField
        var endConnectionInterstitialAdUnitId: String = "ca-app-pub-3940256099942544/1033173712"

        @JvmField
        var splashInterstitialAdUnitId: String = "ca-app-pub-3940256099942544/1033173712"

        @JvmField
        var bannerAdUnitId: String = "ca-app-pub-3940256099942544/9214589741"

        @JvmField
        var startConnectionInterstitialAdEnabled: Boolean = false

        @JvmField
        var endConnectionInterstitialAdEnabled: Boolean = false

        @JvmField
        var serverScreenAdEnabled: Boolean = false

        @JvmField
        var serverScreenAdSize: Long = 100

        @JvmField
        var splitsScreenAdEnabled: Boolean = false

        @JvmField
        var splitsScreenAdSize: Long = 100

        @JvmField
        var speedTestAdEnabled: Boolean = false

        @JvmField
        var speedTestAdSize: Long = 100

        @JvmField
        var reportAdEnabled: Boolean = false

        @JvmField
        var reportAdSize: Long = 100

        /**
         * Notified on the offline path here, by NativeAdCallback(27) once a fetch completes, and at once
         * when a fetch already completed.
         */
        @JvmField
        var fallbackHandler: FetchFallbackHandler? = null
    }
}
