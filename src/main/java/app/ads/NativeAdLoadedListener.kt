package app.ads

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadedListener(
    val owner: AdManager,
    val columns: Int,
    val rows: Int,
    val spacing: Int,
    val margin: Int,
    val shimmerView: ShimmerRecyclerView,
    val adContainer: RelativeLayout
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adManager = owner
        val columnCount = columns
        val maxItemCount = rows
        val gridSpacing = spacing
        val marginSpacing = margin
        val shimmerView2 = shimmerView

        val overlayView: View = adContainer

        try {
            Log.v("Google_Ads", "Native Ad Loaded")
            // Cleared first, so another load can start even if the rest of this method throws.
            adManager.isNativeAdLoading = false

            // An ad that arrives after the activity is gone is destroyed and never stored.
            if (adManager.activity.isDestroyed) {
                nativeAd.destroy()
                return
            }

            // The previous ad is destroyed before it is replaced so only one is held.
            adManager.nativeAd?.destroy()
            adManager.nativeAd = nativeAd
            adManager.populateNativeAdView(nativeAd, columnCount, maxItemCount, gridSpacing, marginSpacing)

            // The shimmer-to-ad swap happens only while the shimmer is still visible, so later
            // loads just repopulate.
            if (shimmerView2.visibility == View.VISIBLE) {
                shimmerView2.visibility = View.GONE
                overlayView.setVisibility(View.VISIBLE)

                shimmerView2.hideShimmerAdapter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
