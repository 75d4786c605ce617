/*
 * Runs one pass of the splash decision. The splash either finishes without ads, shows an app-open
 * ad, shows the interstitial views, or moves to the next page. Until an ad manager exists and
 * either openAdDelay has reached 10000 or adsRemoved is set, the pass instead adds 1000 to
 * openAdDelay and calls loadOpenAd(1000). adsRemoved is set by SplashAdCallback.onAdLoaded.
 */
package app.splash

import android.util.Log
import app.remote.PreferenceStore
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity

internal fun checkTasksCoroutine(fragment: SplashFragment) {
    if (PreferenceStore.instance == null) {
        PreferenceStore.instance = PreferenceStore()
    }
    val preferences = PreferenceStore.instance!!.preferences
    // A stored IS_AD_REMOVED flag ends the splash at once, without touching the ad manager.
    if (preferences.getBoolean("IS_AD_REMOVED", false)) {
        fragment.onSplashFinished(false)

    } else {
        val adManager = fragment.adManager

        if (adManager!= null && (fragment.openAdDelay >= 10000 || fragment.adsRemoved)) {


            if (VpnConfigBase.fallbackEnabled && adManager.appOpenAd != null) {
                Log.d("Google_Ads", "showAppOpenAd: ")


                // If show throws, the listener's onAdClosed is still called, so navigation is not
                // left hanging.
                try {
                    val appOpenAd = adManager.appOpenAd
                    if (appOpenAd != null) {
                        appOpenAd.show(adManager.activity)
                    } else {
                        adManager.appOpenAdListener?.onAdClosed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    adManager.appOpenAdListener?.onAdClosed()
                }


            } else {
                if (adManager.interstitialAd != null) {

                    fragment.showAdViews(true)

                } else {
                    Log.d("ab_start", "ProceedToNextActivity: ")

                    // With no interstitial loaded, fallbackEnabled picks between advancing
                    // StartActivity and finishing the splash. If the host is another type, the as?
                    // cast gives null and nothing happens.
                    if (VpnConfigBase.fallbackEnabled) {
                        val startActivity: StartActivity? = fragment.getActivity() as? StartActivity


                        startActivity?.showNextPage()
                    } else {
                        fragment.onSplashFinished(false)
                    }


                }
            }
        } else {
            Log.d("ab_start", "checkTasks: " + fragment.openAdDelay)

            fragment.openAdDelay += 1000
            fragment.loadOpenAd(1000)
        }
    }
}
