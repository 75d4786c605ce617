/*
 * Takes a loaded native ad for AdManager. It stores the ad, fills the ad view with the given
 * colors, and swaps the shimmer placeholder for the ad container.
 */
package app.ads

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadedListener(
    val owner: AdManager,
    val bgColor: Int,
    val textColor: Int,
    val buttonColor: Int,
    val buttonTextColor: Int,
    val shimmerView: ShimmerRecyclerView,
    val adContainer: RelativeLayout
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adManager = owner

        val overlayView: View = adContainer

        try {
            Log.v("Google_Ads", "Native Ad Loaded")
            adManager.isNativeAdLoading = false

            // Once the activity is gone, the new ad is destroyed and nothing is stored.
            if (adManager.activity.isDestroyed) {
                nativeAd.destroy()
                return
            }

            // The previous ad is destroyed before it is replaced, so the manager holds one native
            // ad at a time.
            adManager.nativeAd?.destroy()
            adManager.nativeAd = nativeAd
            adManager.populateNativeAdView(nativeAd, bgColor, textColor, buttonColor, buttonTextColor)

            // The swap happens only while the shimmer is visible; later loads refill the view and
            // leave visibility as it is.
            if (shimmerView.visibility == View.VISIBLE) {
                shimmerView.visibility = View.GONE
                overlayView.setVisibility(View.VISIBLE)

                shimmerView.hideShimmerAdapter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
