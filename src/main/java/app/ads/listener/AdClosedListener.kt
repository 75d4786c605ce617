package app.ads.listener

/** What the ad managers tell the screens about an ad: loaded, shown, opened, closed or failed. */
interface AdClosedListener {
    fun onAdClosed() {}
    fun onAdLoaded() {}
    fun onAdFailed(error: String) {}
    fun onAdOpened() {}
    fun onAdShown() {}
    fun loadAd() {}
}
