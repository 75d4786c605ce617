/*
 * Handles full-screen ad events for three ad kinds chosen by adIndex. 0 is an interstitial owned
 * by AdManager, 1 is an app-open ad owned by AdManager, and any other value is an app-open ad
 * owned by AppOpenAdManager. target is cast to match, so the index must agree with the owner's
 * type. Showing sets a flag; dismissal or a failure to show clears the stored ad and that flag and
 * tells listeners. Interstitial events also reach AppHelper.instance.target, and AppHelper is
 * created with 24 when it is missing.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.concurrent.AppHelper
import app.ads.listener.AdClosedListener
import app.remote.PreferenceStore

class FullScreenAdCallback(
    val target: Any, val adIndex: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        if (adIndex != 0) {
            if (adIndex != 1) {
                Log.d("AppOpenManager", "onAdDismissedFullScreenContent: ")
                val manager = target as AppOpenAdManager
                // A dismissed ad is dropped, so it cannot be shown twice; a new one may be loaded
                // below.
                manager.appOpenAd = null
                manager.isShowing = false
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                // A missing key reads as false, so the next app-open ad is loaded unless
                // KEY_FIRST_TIME_INSTALL is stored as true.
                if (!PreferenceStore.instance!!.preferences.getBoolean("KEY_FIRST_TIME_INSTALL", false)) {
                    manager.loadAd()
                }
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
            } else {

                val adManager = target as AdManager
                adManager.appOpenAd = null

                // isAppOpenAdShowing is set true in onAdShowedFullScreenContent, so onAdClosed reaches the
                // listener only after a real show.
                if (adManager.isAppOpenAdShowing) {
                    adManager.appOpenAdListener?.onAdClosed()
                }
                adManager.isAppOpenAdShowing = false
            }
        } else {

            super.onAdDismissedFullScreenContent()
            Log.d("Google_Ads", "Interstitial Ad Closed")
            val adManager = target as AdManager

            adManager.interstitialAd = null

            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            // A null target gives null and the call is skipped. A non-null target that is not an
            // AdClosedListener makes this cast throw.
            val splashScreen = AppHelper.instance!!.target as AdClosedListener?

            splashScreen?.onAdClosed()

            // isInterstitialShowing is set true only when the ad shows, so interstitialAdListener hears
            // onAdClosed only after a show. It is then reset for the next ad.
            if (adManager.isInterstitialShowing) {
                adManager.interstitialAdListener?.onAdClosed()
            }
            adManager.isInterstitialShowing = false

        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (adIndex != 0) {
            if (adIndex != 1) {

                val manager = target as AppOpenAdManager
                manager.appOpenAd = null
                manager.isShowing = false
            } else {

                val adManager = target as AdManager
                adManager.appOpenAd = null
                adManager.isAppOpenAdShowing = false

                // Unlike dismissal, this path calls onAdClosed without checking the showing flag.
                adManager.appOpenAdListener?.onAdClosed()
            }
        } else {

            // Both the helper's target and interstitialAdListener receive onAdClosed, so neither waits
            // for an ad that will not appear.
            super.onAdFailedToShowFullScreenContent(adError)
            Log.d("Google_Ads", "Interstitial Ad Failed FS: " + adError.message)
            val adManager = target as AdManager
            adManager.interstitialAd = null
            adManager.isInterstitialShowing = false

            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            val splashScreen = AppHelper.instance!!.target as AdClosedListener?

            splashScreen?.onAdClosed()
            adManager.interstitialAdListener?.onAdClosed()

        }
    }

    override fun onAdShowedFullScreenContent() {
        if (adIndex != 0) {
            if (adIndex != 1) {

                (target as AppOpenAdManager).isShowing = true
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }

            } else {

                val adManager = target as AdManager
                adManager.isAppOpenAdShowing = true

                adManager.appOpenAdListener?.onAdShown()

            }
        } else {

            super.onAdShowedFullScreenContent()
            val adManager = target as AdManager

            // The ad is dropped as soon as it shows, so an interstitial is used once and a new one
            // must be loaded.
            adManager.interstitialAd = null

            Log.v("Google_Ads", "Interstitial Ad Opened")
            // Set before the listeners run, so the showing check at dismissal passes for this ad.
            adManager.isInterstitialShowing = true
            adManager.interstitialAdListener?.onAdShown()

            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            val splashScreen = AppHelper.instance!!.target as AdClosedListener?

            splashScreen?.onAdShown()

        }
    }

}
