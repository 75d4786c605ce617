/*
 * Receives interstitial load results for AdManager. A failure clears the ad and its flags and
 * tells AppHelper's target onAdClosed, so a screen waiting for the ad can go on. It may then
 * schedule loadInterstitialAd after delayMillis on Main, keeping the job in delayJob. A success
 * stores the ad, clears the loading flag, attaches a FullScreenAdCallback with index 0 and then
 * tells interstitialAdListener.
 */
package app.ads

import android.util.Log
import app.concurrent.AppHelper
import app.ads.listener.AdClosedListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InterstitialAdLoader(val owner: AdManager) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("Google_Ads", "Interstitial Ad Failed: " + adError.message)


        val adManager = owner
        adManager.interstitialAd = null
        adManager.isInterstitialShowing = false
        adManager.isInterstitialAdLoading = false

        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        val splashScreen = AppHelper.instance!!.target as AdClosedListener?
        splashScreen?.onAdClosed()
        if (adManager.interstitialAdListener != null) {
            adError.code
        }

        // Incremented before the check and not reset here. The first failure gives 1 and one
        // retry; the second gives 2 and stops.
        if (++adManager.failureCount < 2) {
            adManager.delayJob = GlobalScope.launch(
                Dispatchers.Default,
                block = { delay(adManager.delayMillis); withContext(Dispatchers.Main) { adManager.loadInterstitialAd() } }
            )


        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.v("Google_Ads", "Interstitial Ad Loaded")


        val adManager = owner
        adManager.interstitialAd = interstitialAd

        adManager.isInterstitialAdLoading = false
        // The callback is attached before the listener hears onAdLoaded, so an ad shown from that
        // callback already reports show and dismiss events.
        interstitialAd.setFullScreenContentCallback(
            FullScreenAdCallback(
                adManager,
                0
            )
        )

        adManager.interstitialAdListener?.onAdLoaded()

    }
}
