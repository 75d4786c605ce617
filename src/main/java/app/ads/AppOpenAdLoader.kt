/*
 * Receives app-open ad load results for AdManager. On failure it clears the ad and the loading and
 * showing flags, then may schedule a reload. On success it stores the ad, tells appOpenAdListener,
 * and attaches a FullScreenAdCallback with index 1 so show and dismiss events update the same
 * manager.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppOpenAdLoader(val owner: AdManager) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)


        val adManager = owner
        Log.d("Google_Ads", "onAdFailedToLoad: app open: " + adError.message)

        adManager.appOpenAd = null
        // The showing flag is cleared, since no app-open ad can be on screen.
        adManager.isAppOpenAdShowing = false
        adManager.isAppOpenAdLoading = false

        if (adManager.appOpenAdListener != null) {
            adError.code
        }


        // retryCount is incremented before the check and is not reset here. The first failure
        // gives 1, which is below 2, so it retries; the second failure gives 2, which is not, so
        // it stops.
        if (++adManager.retryCount < 2) {
            GlobalScope.launch(
                Dispatchers.Default,
                block = { delay(adManager.delayMillis); withContext(Dispatchers.Main) { adManager.loadAppOpenAd() } }
            )

        }
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)

        Log.d("Google_Ads", "onAdLoaded: app open")

        val adManager = owner
        adManager.isAppOpenAdLoading = false

        adManager.appOpenAd = appOpenAd

        adManager.appOpenAdListener?.onAdLoaded()

        adManager.appOpenAd!!.setFullScreenContentCallback(FullScreenAdCallback(adManager, 1))
    }

}
