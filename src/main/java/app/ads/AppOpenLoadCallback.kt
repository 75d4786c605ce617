/*
 * Handles app-open load results for AppOpenAdManager: a failure clears its flags and may schedule
 * a delayed reload, while a success stores the ad and attaches the manager's lifecycleCallback
 * without showing it.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppOpenLoadCallback(private val adManager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        adManager.isLoading = false
        adManager.isShowing = false
        // The count is not reset on success in this class. Example: the first failure makes it 1
        // and retries; the second makes it 2 and stops.
        adManager.retryCount = adManager.retryCount + 1
        // Retry once after a short delay
        if (adManager.retryCount < 2) {
            adManager.showJob = GlobalScope.launch(Dispatchers.Default) {
                delay(700)
                withContext(Dispatchers.Main) {
                    adManager.loadAd()
                }
            }
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        adManager.isLoading = false
        adManager.appOpenAd = ad

        adManager.appOpenAd?.fullScreenContentCallback = adManager.lifecycleCallback
    }
}
