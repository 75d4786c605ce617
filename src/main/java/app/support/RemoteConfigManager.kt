package app.support

import tasks.TaskHandle
import fetch.FetchTask
import app.concurrent.AppHelper
import helpers.ResultChecks
import mappers.ConfigResultMapper
import app.vpn.config.VpnConfigBase
import callbacks.NativeAdCallback
import settings.FetchSettingsCallback
import listeners.ConfigListener
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import de.blinkt.openvpn.core.Global
import java.util.concurrent.Executors

/**
 * Loads Firebase Remote Config and feeds the values into the companion fields the rest of the app
 * reads.
 */
class RemoteConfigManager {
    @JvmField
    var remoteConfig: FirebaseRemoteConfig? = null

    @JvmField
    var fetchStarted = false

    fun fetchRemoteConfig() {
        // Initialize Firebase Remote Config
        val firebaseRemoteConfig =
            FirebaseApp.d().c(RemoteConfigComponent::class.java) as RemoteConfigComponent
        remoteConfig = firebaseRemoteConfig.b()
        remoteConfig?.e()

        val config = remoteConfig
        if (config != null) {
            val builder = FirebaseRemoteConfigSettings.Builder()
            // Minimum fetch interval of one hour: 3600 s = 60 × 60.
            builder.b = 3600L // Set the minimum fetch interval (in seconds)
            val settings = FirebaseRemoteConfigSettings(builder)
            ResultChecks.call(config.c, FetchSettingsCallback(4, config, settings))
        }

        // fetchStarted is set only on the online path. An offline call leaves it false, so a later
        // call can still start a fetch, and the offline branch runs again on every such call.
        if (!fetchStarted) {
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            if (AppHelper.isNetworkConnected(Global.instance)) {
                fetchStarted = true
                // Fetch the config, then activate it
                val currentConfig = remoteConfig
                val fetchTask: TaskHandle? =
                    if (currentConfig != null) {
                        val fetchHandler = currentConfig.g
                        val prefsClient = fetchHandler.h
                        // Uses the persisted minimum interval, or ConfigFetchHandler.j when none
                        // is stored.
                        val minimumInterval =
                            prefsClient.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.j)
                        // Copies the handler's headers so adding the fetch-type header doesn't
                        // change the handler's own map.
                        val headers = HashMap(fetchHandler.i)
                        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
                        // Fetch, map the result, then pass it to ConfigListener. Each
                        // onSuccessTask step runs only if the step before it succeeded.
                        fetchHandler.f.b()
                            .continueWithTask(fetchHandler.c, FetchTask(fetchHandler, minimumInterval, headers))
                            .onSuccessTask(ConfigResultMapper.INSTANCE, androidx.constraintlayout.core.state.b(24))
                            .onSuccessTask(currentConfig.c, ConfigListener(currentConfig))
                    } else {
                        null
                    }
                // The completion listener runs off the main thread, on a new single-thread
                // executor created for each fetch.
                fetchTask!!.addCompleteListener(Executors.newSingleThreadExecutor(), NativeAdCallback(this, 27))
            } else {
                // Offline: use the values the config already holds
                VpnConfigBase.loadRemoteSettings(remoteConfig!!)
                // With no fallbackHandler set, nobody is notified on the offline path.
                fallbackHandler?.onConfigLoaded()
            }
        }
    }

    companion object {
        @JvmField
        var instance: RemoteConfigManager? = null

        @JvmField
        var remoteConfigEnabledFlag: Boolean = false

        /**
         * 250 ms.
         */
        @JvmField
        var remoteConfigFetchDelayMillis: Long = 250

        @JvmField
        var remoteConfigReadyFlag: Boolean = false

        @JvmField
        var showAdsFlag: Boolean = true

        @JvmField
        var showBannerFlag: Boolean = true

        @JvmField
        var showInterstitialFlag: Boolean = true

        @JvmField
        var showNativeFlag: Boolean = true

        @JvmField
        var showRewardedFlag: Boolean = true

        @JvmField
        var showOpenAdFlag: Boolean = true

        @JvmField
        var showExitAdFlag: Boolean = true

        @JvmField
        var encodedPrimary = "HBjmfUM64TvlEURZGYQSQirUSmjrZY8WjHMsgfaZ1RJEtxWkZH+n6/mus8Y5y7YX"

        @JvmField
        var encodedSecondary = "47DEQpj8HBSa+/TImW+5JCeuQeRkm5NM"

        @JvmField
        var bannerAdUnitId: String = "ca-app-pub-3940256099942544/9257395921"

        @JvmField
        var interstitialAdUnitId: String = "ca-app-pub-3940256099942544/9257395921"

        @JvmField
        var rewardedAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var nativeAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var openAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var appOpenAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var resumeAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var splashAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var exitAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var premiumExitAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"

        @JvmField
        var debugAdsFlag: Boolean = false

        @JvmField
        var testModeFlag: Boolean = false

        @JvmField
        var splashDelaySeconds: Long = 100

        @JvmField
        var resumeDelaySeconds: Long = 100

        @JvmField
        var premiumAdsFlag: Boolean = false

        @JvmField
        var premiumBannerFlag: Boolean = false

        @JvmField
        var premiumInterstitialDelaySeconds: Long = 100

        @JvmField
        var premiumNativeFlag: Boolean = false

        @JvmField
        var premiumRewardedFlag: Boolean = false

        @JvmField
        var premiumRewardDelaySeconds: Long = 100

        @JvmField
        var premiumBannerAdUnitId: String = "ca-app-pub-3940256099942544/1033173712"

        @JvmField
        var premiumNativeAdUnitId: String = "ca-app-pub-3940256099942544/1033173712"

        @JvmField
        var premiumInterstitialAdUnitId: String = "ca-app-pub-3940256099942544/1033173712"

        @JvmField
        var premiumRewardedAdUnitId: String = "ca-app-pub-3940256099942544/9214589741"

        @JvmField
        var premiumOpenAdFlag: Boolean = false

        @JvmField
        var premiumExitAdFlag: Boolean = false

        @JvmField
        var fetchInProgressFlag: Boolean = false

        @JvmField
        var fetchIntervalSeconds: Long = 100

        @JvmField
        var fetchCompletedFlag: Boolean = false

        @JvmField
        var fetchTimeoutSeconds: Long = 100

        @JvmField
        var adsEnabledFlag: Boolean = false

        @JvmField
        var adLoadTimeoutSeconds: Long = 100

        @JvmField
        var consentRequiredFlag: Boolean = false

        @JvmField
        var consentTimeoutSeconds: Long = 100

        /**
         * In this class, it is notified only on the offline path.
         */
        @JvmField
        var fallbackHandler: FetchFallbackHandler? = null
    }
}
