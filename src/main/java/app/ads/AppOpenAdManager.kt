/*
 * Keeps at most one app-open ad cached and shows it when the whole app comes back to the
 * foreground. The init block registers the manager with the process lifecycle, points the shared
 * AppHelper target at a new helper, and starts the first load. loadAd hands each request to
 * loadCallback. isLoading, isShowing and appOpenAd gate both loading and showing. onStart skips
 * listed screens and disabled flags, then either reloads or shows the cached ad.
 */
package app.ads

import app.concurrent.AppHelper
import app.support.ActivityLifecycleTracker
import app.support.RemoteConfigManager
import app.vpn.config.VpnConfigBase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import de.blinkt.openvpn.core.Global
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenAdManager(private val context: Global) : LifecycleObserver {

    /**
     * Set true by loadAd before requesting; while true, loadAd sends no new request.
     */
    var isLoading: Boolean = false
    /**
     * When true, onStart requests a new ad instead of showing the cached one.
     */
    var isShowing: Boolean = false
    var showJob: Job? = null
    var retryCount: Int = 0

    /**
     * Passed to every AppOpenAd.load call as the receiver of its result.
     */
    private val loadCallback = AppOpenLoadCallback(this)
    val lifecycleCallback = FullScreenAdCallback(this, 2)

    /**
     * Non-null means an ad is ready: loadAd skips requests while it is set, and onStart shows it.
     */
    var appOpenAd: AppOpenAd? = null

    init {
        val helper = AppHelper(this, 5)
        // Process-level observer, so onStart fires when the app as a whole returns to the
        // foreground, not on each activity change.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppOpenAdManager)
        // The shared instance is created only once; each later manager just replaces its target.
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.instance!!.target = helper
        loadAd()
    }

    fun loadAd() {
        if (!isLoading && appOpenAd == null) {
            isLoading = true
            val openSplashAdUnitId = RemoteConfigManager.openSplashAdUnitId
            // With a null unit id no request is sent.
            if (openSplashAdUnitId != null) {
                val adRequest = AdRequest.Builder().build()
                AppOpenAd.load(context, openSplashAdUnitId, adRequest, loadCallback)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // App-open ads are never shown over billing, premium, about, browser, start or terms screens
        val currentActivity = ActivityLifecycleTracker.currentActivity
        if (currentActivity != null && currentActivity.javaClass.simpleName != "ProxyBillingActivity") {
            if (ActivityLifecycleTracker.currentActivity!!.javaClass.simpleName != "PremiumActivity") {
                if (ActivityLifecycleTracker.currentActivity!!.javaClass.simpleName != "AboutActivity") {
                    if (ActivityLifecycleTracker.currentActivity!!.javaClass.simpleName != "BrowserActivity") {
                        if (ActivityLifecycleTracker.currentActivity!!.javaClass.simpleName != "StartActivity") {
                            if (ActivityLifecycleTracker.currentActivity!!.javaClass.simpleName != "TermsServiceActivity") {
                                // PreBrowserActivity is also excluded. Nothing is shown unless
                                // the inner app-open ad and appOpenOnResume are enabled.
                                if (ActivityLifecycleTracker.currentActivity!!.javaClass.simpleName != "PreBrowserActivity" && RemoteConfigManager.innerAppOpenAdEnabled && VpnConfigBase.appOpenOnResume) {
                                    // If an ad is already showing or none is ready, this requests
                                    // one and returns without showing.
                                    if (isShowing || appOpenAd == null) {
                                        loadAd()
                                        return
                                    }
                                    if (ActivityLifecycleTracker.currentActivity != null && appOpenAd != null) {
                                        // The current activity is read again after the 10 ms
                                        // delay, so it may differ from the one checked above.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            delay(10L)
                                            appOpenAd!!.show(ActivityLifecycleTracker.currentActivity!!)
                                        }
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
