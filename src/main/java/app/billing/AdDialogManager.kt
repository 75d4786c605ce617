/*
 * Manages an exit bottom sheet, an alert dialog and the ad area shown inside the sheet, using the
 * activity, dialogs and ad views that callers assign to its fields beforehand. showExitDialog
 * first closes any sheet that is showing. If activity, adFrame and the sheet are all set, it reads
 * the IS_AD_REMOVED preference and a remote config switch to choose between filling the ad area
 * and hiding it, then shows the sheet. Filling goes through showPreloadedNativeAd, which draws a
 * placeholder and then either loads a banner into adFrame or hands off to populateAd. populateAd
 * inflates a size-specific native layout and binds the manager's preloaded ad into it. Exceptions
 * from dismissing, showing and populating are caught and printed, so none of them reach the
 * caller.
 */
package app.billing

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.placement.AdPlaceholder
import app.ads.AdManager
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.soldemex.proxy.secure.privatevpn.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog

class AdDialogManager {
    /**
     * Set by callers; dismissAlertDialog acts on it only when it is non-null and showing.
     */
    var alertDialog: AlertDialog?=null
    /**
     * showExitDialog returns early while this is null, and showPreloadedNativeAd and populateAd's
     * callers force-unwrap it.
     */
    var activity: Activity?=null;
    var bottomSheetDialog: BottomSheetDialog?=null;
    /**
     * Wrapper around the ad area: made VISIBLE before an ad is shown and set to GONE when ads are
     * removed or disabled.
     */
    var adLayout:LinearLayout? = null
    /**
     * Receives the placeholder, the banner or the inflated native view; showPreloadedNativeAd
     * unwraps it with !!.
     */
    var adFrame:FrameLayout? = null

    companion object{
        @JvmField
        var instance: AdDialogManager?=null
        @JvmStatic
        fun createDialogParams(
            positiveText: String,
            negativeText: String,
            title: String,
            message: String,
        ): HashMap<String, String> {
            // Stores the four texts under the fixed keys positive_value, negative_value,
            // dialog_title and dialog_message, so any reader must look them up by those same keys.
            val params = HashMap<String, String>()
            params["positive_value"] = positiveText
            params["negative_value"] = negativeText
            params["dialog_title"] = title
            params["dialog_message"] = message
            return params
        }
    }

    fun dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
    }

    /**
     * BadTokenException is caught on its own ahead of the general catch, but both only print the
     * trace, so a dismiss on a window whose token is gone does not crash the caller.
     */
    fun dismissAlertDialog() {
        try {
            if (alertDialog != null && alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A null manager leaves the ad area untouched. Otherwise the area is made visible and a
     * placeholder sized by exitNativeAdSize is drawn into adFrame. typeOf then picks the path:
     * "banner" loads a banner into the same frame, and any other type goes to populateAd with four
     * theme colors.
     */
    fun showPreloadedNativeAd(adManager: AdManager?) {
        if (adManager == null){
            return
        }
        adLayout?.visibility = View.VISIBLE
        AdPlaceholder.show(activity!!, adFrame!!, RemoteConfigManager.exitNativeAdSize)
        if (AdPlaceholder.typeOf(RemoteConfigManager.exitNativeAdSize) == "banner") {
            adManager.loadBannerAd(adFrame!!)
        } else {
            populateAd(adManager,AdPlaceholder.typeOf(RemoteConfigManager.exitNativeAdSize),adFrame,
                ContextCompat.getColor(activity!!, R.color.black_card_bg),
                ContextCompat.getColor(activity!!, R.color.white),
                ContextCompat.getColor(activity!!, R.color.background_lots),
                ContextCompat.getColor(activity!!, R.color.bottom_color_bg))
        }
    }

    private fun populateAd(
        adManager: AdManager,
        adSize: String?,
        nativeAdContainer: ViewGroup?,
        bgColor: Int,
        textColor: Int,
        buttonColor: Int,
        buttonTextColor: Int,
    ) {
        try {
            val preloadedAd = adManager.preloadedNativeAd
            val adActivity = adManager.activity
            // Each of the eight size keys inflates its own layout. A null or unknown key leaves
            // nativeAdView as it already was, so the lookups below use the earlier view, or throw
            // into the catch if there is none.
            when (adSize) {
                "ad_size_one_eighty" -> adManager.nativeAdView =
                    adActivity.getLayoutInflater().inflate(R.layout.ad_layout_one_eighty, null) as NativeAdView
                "ad_size_one_thirty" -> adManager.nativeAdView =
                    adActivity.getLayoutInflater().inflate(R.layout.ad_layout_one_thirty, null) as NativeAdView
                "ad_size_ninety" -> adManager.nativeAdView =
                    adActivity.getLayoutInflater().inflate(R.layout.ad_layout_ninety, null) as NativeAdView
                "ad_size_two_twenty" -> adManager.nativeAdView =
                    adActivity.getLayoutInflater().inflate(R.layout.ad_layout_two_twenty, null) as NativeAdView
                "ad_size_three_thirty" -> adManager.nativeAdView =
                    adActivity.getLayoutInflater().inflate(R.layout.ad_layout_three_thirty, null) as NativeAdView
                "ad_size_fifty" -> adManager.nativeAdView =
                    adActivity.getLayoutInflater().inflate(R.layout.ad_layout_fifty, null) as NativeAdView
                "ad_size_one_hundred" -> adManager.nativeAdView =
                    adActivity.getLayoutInflater().inflate(R.layout.ad_layout_one_hundred, null) as NativeAdView
                "ad_size_two_fifty" -> adManager.nativeAdView =
                    adActivity.getLayoutInflater().inflate(R.layout.ad_layout_two_fifty, null) as NativeAdView
            }
            // Both ids are looked up on the inflated view. A layout that lacks either one makes
            // these non-null assignments throw, which ends in the catch below.
            val adContainer: RelativeLayout =
                adManager.nativeAdView!!.findViewById(R.id.adContainer)
            val adSkeletonView: ShimmerRecyclerView = adManager.nativeAdView!!
                .findViewById(R.id.adSkeletonView)
            // Removing every existing child first leaves the new ad view as the frame's only
            // content.
            nativeAdContainer?.removeAllViews()
            nativeAdContainer?.addView(adManager.nativeAdView)
            // A skeleton that starts out GONE is switched on with its shimmer while the real
            // container is hidden.
            if (adSkeletonView.visibility == View.GONE) {
                adSkeletonView.visibility = View.VISIBLE
                adContainer.visibility = View.GONE
                adSkeletonView.showShimmerAdapter()
            }
            adManager.preloadedNativeAd = preloadedAd;
            // With no preloaded ad nothing is bound, yet the skeleton is still swapped out below,
            // which leaves the container visible but unfilled.
            if (preloadedAd != null) {
                adManager.populateNativeAdView(preloadedAd, bgColor, textColor, buttonColor, buttonTextColor)
            }
            // Swap the skeleton placeholder back out for the real ad content
            if (adSkeletonView.visibility == View.VISIBLE) {
                adSkeletonView.visibility = View.GONE
                adContainer.visibility = View.VISIBLE
                adSkeletonView.hideShimmerAdapter()
            }
            Log.v("Google_Ads", "Preloaded Native Ad Displayed")
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so showExitDialog still shows the sheet without
            // a working ad.
            Log.e("TAG", "displayPreloadedAd: " + e.message)
            e.printStackTrace()
        }

    }


    fun showExitDialog(adManager: AdManager?) {
        try {
            // Closes an already-showing sheet first, so the show at the end always starts from a
            // closed sheet.
            if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
                bottomSheetDialog!!.dismiss()
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // If any of these three is unset, the method returns after the dismissal above without
            // showing anything.
            if (activity == null || adFrame == null || bottomSheetDialog == null) {
                return
            }

            Log.d("TAG", "showCustomExitDialog: " + RemoteConfigManager.exitNativeAdEnabled)
            // Creates the shared store on first use when none exists yet.
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            // Below, preferences is cast to SharedPreferences; a value of another type throws, and
            // the general catch absorbs it.
            val store = PreferenceStore.instance!!
            // Check premium status and ad configuration
            if (!(store.preferences as SharedPreferences).getBoolean("IS_AD_REMOVED", false) && RemoteConfigManager.exitNativeAdEnabled) {
                // Reached only when IS_AD_REMOVED is false and exitNativeAdEnabled is true. Otherwise
                // the ad area is hidden.
                showPreloadedNativeAd(adManager)
            } else {
                // Ads are removed or the exit ad is disabled: the ad area is hidden, but the sheet
                // still opens.
                adLayout?.visibility = View.GONE
            }
            // Reached from both branches, including after showPreloadedNativeAd has swallowed an
            // ad failure.
            bottomSheetDialog!!.show()

        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
