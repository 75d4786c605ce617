/*
 * Logs banner ad events for AdManager and retries failed banner loads. Each failure raises
 * bannerFailureCount. While the count is below 2, a GlobalScope job kept in loadJob waits
 * delayMillis, then reloads bannerAdView on Main with a new AdRequest.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerAdListener(val owner: AdManager) : AdListener() {

    override fun onAdClosed() {
        Log.d("Google_Ads", "Banner Ad Closed")

        val adManager = owner
        adManager.javaClass
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("Google_Ads", "Banner Ad Failed: " + adError.message)

        val adManager = owner
        adManager.javaClass
        // The first failure gives 1 and a retry; the second gives 2 and no further retry. If
        // bannerAdView is null, the retry loads nothing.
        adManager.bannerFailureCount++
        if (adManager.bannerFailureCount < 2) {
            adManager.loadJob = GlobalScope.launch(
                Dispatchers.Default,
                block = { delay(adManager.delayMillis); withContext(Dispatchers.Main) { adManager.bannerAdView?.loadAd(AdRequest.Builder().build()) } }
            )


        }
    }

    override fun onAdLoaded() {
        Log.v("Google_Ads", "Banner Ad Loaded")

        val manager = owner
        manager.javaClass
    }

}
