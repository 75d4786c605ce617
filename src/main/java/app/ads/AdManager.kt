/*
 * Drives the Google Mobile Ads flows for one activity: an adaptive banner placed into a given
 * container, a native ad inflated from one of several layouts and filled by populateNativeAdView,
 * a second native ad loaded in the background, and interstitial and app-open full-screen ads. Each
 * load path sets its own loading flag before the request and clears it in the success, failure or
 * exception path. The guard at the top of each load method refuses a new request while one is
 * pending or an ad is already held. Full-screen ads report to AdClosedListener instances, whose
 * onAdClosed is called on dismissal, on a failure to show, or when showInterstitialAd has no ad,
 * so the caller's flow can continue. pause and destroy cancel the coroutine jobs and pause or
 * release the banner and native views.
 */
package app.ads

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.concurrent.AppHelper
import app.ads.listener.AdClosedListener
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.soldemex.proxy.secure.privatevpn.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Job

/**
 * Holds per-activity ad state; the activity is the context for every loader, for layout inflation
 * and for showing full-screen ads.
 */
class AdManager(val activity: Activity) {

    /**
     * One listener instance, constructed with this manager, is attached to each banner AdView that
     * loadBannerAd creates.
     */
    val adViewListener = BannerAdListener(this)
    var bannerAdView: AdView? = null
    var appOpenAd: AppOpenAd? = null

    var nativeAdView: NativeAdView? = null
    var nativeAd: NativeAd? = null
    /**
     * Filled only by preloadNativeAd and kept apart from nativeAd, so a background load never
     * replaces the ad bound to nativeAdView.
     */
    var preloadedNativeAd: NativeAd? = null
    var interstitialAd: InterstitialAd? = null

    var appOpenAdListener: AdClosedListener? = null
    var interstitialAdListener: AdClosedListener? = null
    /**
     * Set once by the first loadNativeAd call, together with nativeAdId and adSize.
     */
    var adContainer: FrameLayout? = null

    var bannerFailureCount: Int = 0
    var bannerHeight: Int = 0
    var retryCount = 0
    var failureCount = 0
    /**
     * True between the interstitial's shown callback and its dismissed or failed-to-show callback.
     */
    var isInterstitialShowing = false
    /**
     * Set by both pause and destroy; nothing in this class sets it back to false.
     */
    var destroy = false
    var isAppOpenAdShowing = false
    var isNativeAdLoading = false
    var isNativeAdPreloading = false
    var isInterstitialAdLoading = false
    var isAppOpenAdLoading = false
    /**
     * Passed to InterstitialAd.load as is, so it has to be set before loadInterstitialAd runs;
     * appOpenAdId plays the same part for loadAppOpenAd.
     */
    var interstitialAdId = ""
    /**
     * Empty until the first loadNativeAd call; the emptiness check there fixes the first ad unit
     * for all later calls.
     */
    var nativeAdId = ""
    var appOpenAdId = ""
    /**
     * Selects the native layout in loadNativeAd; the first call overwrites it with its adSize
     * argument, and a null or unknown value there matches no layout.
     */
    var adSize: String? = "ad_size_one_eighty"

    /**
     * These jobs are only cancelled in this class, by pause and by destroy.
     */
    var loadJob: Job? = null
    var retryJob: Job? = null
    var delayJob: Job? = null

    var delayMillis: Long = 700

    /**
     * Creates a fresh AdView on each call and adds it to the placeholder; earlier children stay in
     * place, and bannerAdView tracks only the newest view.
     */
    fun loadBannerAd(adPlaceHolderFl: FrameLayout) {
        bannerAdView = AdView(activity)
        bannerAdView?.adListener = adViewListener
        bannerAdView?.adUnitId = RemoteConfigManager.bannerAdUnitId
        // PreferenceStore is created on demand so the stored width can be read even if nothing has
        // built it yet.
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val preferences = PreferenceStore.instance!!.preferences
        // AD_WIDTH is used as the banner width in dp for the adaptive size; a missing key gives 0.
        val width = preferences.getInt("AD_WIDTH", 0)
        // The SDK picks a height for this width and the current orientation, so the same stored
        // width yields different heights in portrait and landscape.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width)
        bannerAdView?.setAdSize(adSize)
        adPlaceHolderFl.addView(bannerAdView)

        val adRequest = AdRequest.Builder().build()
        bannerAdView?.loadAd(adRequest)
    }

    fun loadNativeAd(adId: String, adSize: String?, adPlaceHolderFl: FrameLayout?) {
        // Colours are resolved before the try so the success callback can capture them: white
        // becomes the card background, black the text, colorPrimary the button fill.
        val colorWhite = ContextCompat.getColor(activity, R.color.white)
        val colorBlack = ContextCompat.getColor(activity, R.color.black)
        val colorPrimary = ContextCompat.getColor(activity, R.color.colorPrimary)
        val buttonTextColor = ContextCompat.getColor(activity, R.color.ad_cta_text)

        try {

            // Returns at once while a request is pending or an ad is held; only the failure and
            // exception paths set nativeAd back to null, so after a successful load later calls do
            // nothing.
            if (isNativeAdLoading || nativeAd != null) return

            // The first request fixes the ad unit, size and container for later reloads
            if (TextUtils.isEmpty(nativeAdId)) {
                nativeAdId = adId
                this.adSize = adSize
                adContainer = adPlaceHolderFl
            }

            // Later calls use the stored adSize, not the argument. Example: a first call with
            // ad_size_ninety makes every later call inflate ad_unified_ninety, even one that
            // passes ad_size_fifty.
            when (this.adSize) {
                "ad_size_one_eighty" -> {
                    nativeAdView =
                        activity.layoutInflater.inflate(R.layout.ad_unified_one_eighty, null) as NativeAdView
                }
                "ad_size_one_thirty" -> {
                    nativeAdView =
                        activity.layoutInflater.inflate(R.layout.ad_unified_one_thirty, null) as NativeAdView
                }
                "ad_size_ninety" -> {
                    nativeAdView =
                        activity.layoutInflater.inflate(R.layout.ad_unified_ninety, null) as NativeAdView
                }
                "ad_size_two_twenty" -> {
                    nativeAdView =
                        activity.layoutInflater.inflate(R.layout.ad_unified_two_twenty, null) as NativeAdView
                }
                "ad_size_three_thirty" -> {
                    nativeAdView =
                        activity.layoutInflater.inflate(R.layout.ad_unified_three_thirty, null) as NativeAdView
                }
                "ad_size_fifty" -> {
                    nativeAdView =
                        activity.layoutInflater.inflate(R.layout.ad_unified_fifty, null) as NativeAdView
                }
                "ad_size_one_hundred" -> {
                    nativeAdView =
                        activity.layoutInflater.inflate(R.layout.ad_unified_one_hundred, null) as NativeAdView
                }
                "ad_size_two_fifty" -> {
                    nativeAdView =
                        activity.layoutInflater.inflate(R.layout.ad_unified_two_fifty, null) as NativeAdView
                }
            }

            // If no branch matched and no view was inflated earlier, nativeAdView is null here,
            // the !! throws, and the catch resets the loading state.
            val relativeLayout: RelativeLayout = nativeAdView!!.findViewById(R.id.bg_layout)
            val shimmerView = nativeAdView!!.findViewById<ShimmerRecyclerView>(R.id.shimmer_view)

            // The container passed in this call is the one filled, even though adContainer keeps
            // the first one.
            adPlaceHolderFl?.removeAllViews()
            adPlaceHolderFl?.addView(nativeAdView)

            // Only a hidden shimmer is switched on and started, and the ad content stays hidden
            // until one of the load callbacks swaps the two back.
            if (shimmerView.visibility == View.GONE) {
                shimmerView.visibility = View.VISIBLE
                relativeLayout.visibility = View.GONE
                shimmerView.showShimmerAdapter()
            }

            val builder = AdLoader.Builder(
                activity,
                nativeAdId
            )

            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

            builder.withNativeAdOptions(adOptions)

            // On success the ad is stored, bound into the view, and the shimmer gives way to the
            // content; the loading flag is cleared last.
            builder.forNativeAd { nativeAd ->

                this.nativeAd = nativeAd

                populateNativeAdView(this.nativeAd!!, colorWhite, colorBlack, colorPrimary, buttonTextColor)

                shimmerView.visibility = View.GONE
                relativeLayout.visibility = View.VISIBLE
                isNativeAdLoading = false
            }

            // On failure the placeholder is hidden and the empty content layout is shown, and
            // nativeAd goes back to null so the guard above lets the next call retry.
            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    shimmerView.visibility = View.GONE
                    relativeLayout.visibility = View.VISIBLE
                    nativeAd = null
                    isNativeAdLoading = false
                }
            })

            val adLoader = builder.build()
            // The flag is set only after the loader is built; if loadAd throws, the catch clears
            // it again.
            isNativeAdLoading = true
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (ex: Exception) {
            ex.printStackTrace()
            nativeAd = null
            isNativeAdLoading = false
        }
    }

    /**
     * With no ad held, or if show throws, onAdClosed is called at once so the caller proceeds as
     * if an ad had closed; with an ad, the callback attached at load time calls it later.
     */
    fun showInterstitialAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd!!.show(activity)
            } else {
                Log.e("Google_Ads", "No Interstitial Ad")
                interstitialAdListener?.onAdClosed()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            interstitialAdListener?.onAdClosed()
        }
    }

    fun loadInterstitialAd() {
        try {
            Log.d("google_ad", "callInterstitialAds: mIsInterstitialAdLoading: $isInterstitialAdLoading")

            Log.d("google_ad", "callInterstitialAds: isInterstitialAdLoaded: ${interstitialAd != null}")
            Log.d("google_ad", "callInterstitialAds: mInterstitialAd is null : ${interstitialAd == null}")
            // Loads only when no request is pending, no ad is held and the activity is alive; when
            // offline the method returns without telling the listener.
            if (!isInterstitialAdLoading && interstitialAd == null && !activity.isDestroyed) {
                // AppHelper.instance is created on demand before the network check uses it.
                if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                if (AppHelper.isNetworkConnected(activity)) {
                    // Set before the asynchronous load so a second call made during the request is
                    // refused by the guard.
                    isInterstitialAdLoading = true

                    val adRequest: AdRequest = AdRequest.Builder().build()
                    InterstitialAd.load(activity, interstitialAdId, adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            super.onAdLoaded(ad)
                            isInterstitialAdLoading = false
                            // The ad is stored before onAdLoaded is called, so the listener can
                            // call showInterstitialAd from inside that callback.
                            interstitialAd = ad
                            interstitialAdListener?.onAdLoaded()
                            // Dismissal and a failed show both clear the ad, which opens the guard
                            // for the next loadInterstitialAd call.
                            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    isInterstitialShowing = false
                                    interstitialAd = null
                                    interstitialAdListener?.onAdClosed()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    isInterstitialShowing = false
                                    interstitialAd = null
                                    interstitialAdListener?.onAdClosed()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    isInterstitialShowing = true
                                }
                            }
                        }

                        // A failure clears the loading flag and tells the listener. Nothing is
                        // retried here, and the next attempt waits for another call.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            isInterstitialAdLoading = false
                            interstitialAdListener?.onAdFailed(adError.message)
                        }
                    })
                }
            }

        } catch (ex: Exception) {
            // A throw anywhere above resets all interstitial state, so the guard does not stay
            // closed.
            ex.printStackTrace()
            interstitialAd = null
            isInterstitialShowing = false
            isInterstitialAdLoading = false
        }
    }

    fun loadAppOpenAd() {
        // This follows the same guard as the interstitial: one request at a time, none while an ad
        // is held, none for a destroyed activity, none offline (reported as a failed load).
        if (!isAppOpenAdLoading && appOpenAd == null && !this.activity.isDestroyed) {
            if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
            if (AppHelper.isNetworkConnected(activity)) {
                isAppOpenAdLoading = true
                Log.d("Google_Ads", "callAppOpenAd: mAppOpenAdId:$appOpenAdId")
                val adRequest: AdRequest = AdRequest.Builder().build()
                AppOpenAd.load(activity, appOpenAdId, adRequest, object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        isAppOpenAdLoading = false
                        appOpenAd = ad
                        // Dismissal or a failed show clears appOpenAd so the guard lets the next
                        // load through.
                        appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                appOpenAd = null
                                appOpenAdListener?.onAdClosed()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                appOpenAd = null
                                appOpenAdListener?.onAdClosed()
                            }
                        }
                        // The app-open ad is shown as soon as it loads rather than kept for later;
                        // appOpenAd stays set until a full-screen callback clears it.
                        ad.show(activity)
                    }

                    // Clearing isAppOpenAdLoading lets a later call try again; nothing is retried
                    // here.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        isAppOpenAdLoading = false
                        appOpenAdListener?.onAdFailed(loadAdError.message)
                    }
                })
            } else {
                // Offline no ad can load, so the listener hears a failure and its flow goes on.
                appOpenAdListener?.onAdFailed("offline")
            }
        }
    }

    /**
     * Binds the asset views by id and fills text, media, button and icon from the stored nativeAd,
     * hiding optional views whose asset is missing; the ad argument is only handed to setNativeAd
     * at the end.
     */
    fun populateNativeAdView(
        ad: NativeAd,
        bgColor: Int,
        textColor: Int,
        buttonColor: Int,
        buttonTextColor: Int
    ) {
        nativeAdView!!.findViewById<RelativeLayout>(R.id.bg_layout)
            .setBackgroundColor(bgColor)
        // Registering each view with NativeAdView lets the SDK attribute clicks on it; a layout
        // without one of these ids leaves that view null, and its block below is skipped.
        nativeAdView!!.mediaView = nativeAdView!!.findViewById(R.id.media_view)
        nativeAdView!!.headlineView = nativeAdView!!.findViewById(R.id.primary)
        nativeAdView!!.bodyView = nativeAdView!!.findViewById(R.id.body)
        nativeAdView!!.callToActionView = nativeAdView!!.findViewById(R.id.cta)
        nativeAdView!!.iconView = nativeAdView!!.findViewById(R.id.icon)

        if (nativeAdView!!.headlineView != null) {
            (nativeAdView!!.headlineView as TextView).text = nativeAd?.headline
            (nativeAdView!!.headlineView as TextView).setTextColor(textColor)
        }

        // Media content is attached only when present; otherwise the media view keeps the
        // visibility its layout gives it.
        if (nativeAdView!!.mediaView != null) {
            if (nativeAd!!.mediaContent != null) {
                nativeAdView!!.mediaView!!.setMediaContent(nativeAd!!.mediaContent!!)
                nativeAdView!!.mediaView!!.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            }
        }

        if (nativeAdView!!.bodyView != null) {
            if (nativeAd!!.body == null) {
                nativeAdView!!.bodyView!!.visibility = View.GONE
            } else {
                nativeAdView!!.bodyView!!.visibility = View.VISIBLE
                (nativeAdView!!.bodyView as TextView).text = nativeAd!!.body
                (nativeAdView!!.bodyView as TextView).setTextColor(textColor)
            }
        }

        if (nativeAdView!!.callToActionView != null) {
            if (nativeAd!!.callToAction == null) {
                nativeAdView!!.callToActionView!!.visibility = View.GONE
            } else {
                nativeAdView!!.callToActionView!!.visibility = View.VISIBLE
                (nativeAdView!!.callToActionView as Button).text = nativeAd!!.callToAction
                (nativeAdView!!.callToActionView as Button).setTextColor(buttonTextColor)
                // Only the first layer of a LayerDrawable background is recoloured, and only when
                // that layer is a GradientDrawable; any other background keeps its colour.
                val background = nativeAdView!!.callToActionView!!.background
                if (background is LayerDrawable) {
                    val drawable = background.getDrawable(0)
                    if (drawable is GradientDrawable) {
                        drawable.setColor(buttonColor)
                    }
                }
            }
        }

        if (nativeAdView!!.iconView != null) {
            if (nativeAd!!.icon == null) {
                nativeAdView!!.iconView!!.visibility = View.GONE
            } else {
                val icon: NativeAd.Image = nativeAd!!.icon!!
                (nativeAdView!!.iconView as ImageView).setImageDrawable(
                    icon.drawable
                )
                nativeAdView!!.iconView!!.visibility = View.VISIBLE
            }
        }

        // setNativeAd comes after every asset view is registered and filled, so the SDK sees the
        // complete set when it attaches the ad.
        nativeAdView!!.setNativeAd(ad)
    }

    /**
     * Loads a native ad in the background into preloadedNativeAd without touching any view; its
     * separate flag and field let it run alongside loadNativeAd.
     */
    fun preloadNativeAd(adId: String) {

        try {

            // Refused while a load is pending or an ad is held; nothing in this class clears
            // preloadedNativeAd, so after one success every later call returns here.
            if (isNativeAdPreloading || preloadedNativeAd != null) {
                Log.d("TAG", "preloadNativeAd: request failed")
                return
            }

            val builder = AdLoader.Builder(
                activity,
                adId
            )

            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.forNativeAd { preloadedNativeAd = it; isNativeAdPreloading = false }.withAdListener(
                object : AdListener() {
                    // A failure only clears the flag, which leaves preloadedNativeAd null so the
                    // next call may try again.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) { isNativeAdPreloading = false }
                }
            ).build()

            isNativeAdPreloading = true
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (ex: Exception) {
            Log.e("TAG", "preloadNativeAd: ${ex.message}")
            ex.printStackTrace()
            isNativeAdPreloading = false
        }
    }

    /**
     * Pauses the banner and cancels the jobs but keeps native and full-screen ads; it also sets
     * the destroy flag, which nothing here resets.
     */
    fun pause() {
        try {
            destroy = true

            bannerAdView?.pause()

            loadJob?.cancel()
            retryJob?.cancel()
            delayJob?.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Releases the banner, the native ad and its view, but leaves those references set; of the
     * listeners, only the interstitial one is detached.
     */
    fun destroy() {
        try {
            destroy = true

            bannerAdView?.destroy()

            nativeAd?.destroy()
            nativeAdView?.destroy()

            loadJob?.cancel()
            retryJob?.cancel()
            delayJob?.cancel()

            interstitialAdListener = null

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
