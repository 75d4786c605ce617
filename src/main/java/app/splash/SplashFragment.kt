/*
 * Runs a splash screen that waits for remote config, then loads ads and shows the controls that
 * let the user continue. initData registers splashCallback and starts the config fetch. Once
 * config arrives, the callback allows ads, and checkAds and refreshAds run one of two ad flows,
 * chosen by RemoteConfigManager.isNewFlowEnabled. Two delayed coroutine timers are involved:
 * loadOpenAd reveals the continue controls, and loadNativeAd re-reads the ad-removed flag. A tap
 * calls onSplashFinished, which either moves on or starts loading. onPause stops the timers and
 * onResume restarts them, using the shared flags adLoadAllowed, adsRemoved, pendingAdLoad and
 * inAppCheckCompleted.
 */
package app.splash

import app.support.AnalyticsConsentUpdater

import app.ads.AdManager

import app.placement.AdPlaceholder

import app.concurrent.AppHelper

import app.billing.BillingManager as PurchaseChecker

import app.binding.ProfileBinding

import app.notification.NotificationModel

import app.remote.PreferenceStore

import app.support.RemoteConfigManager

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel

import com.google.android.ump.UserMessagingPlatform

import app.ads.listener.AdClosedListener
import app.billing.AdDismissListener
import app.support.FetchFallbackHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashFragment : BaseAdFragment() {

    /**
     * Assigned in onCreateView. Any method that touches it before then, such as showAdViews,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mFragmentBinding: ProfileBinding

    // ── Coroutine jobs ─────────────────────────────────────────────────────────
    private var openAdJob: Job? = null
    /**
     * Handles for the two timers. Each launcher cancels the previous job before storing a new one,
     * so a repeated call replaces a pending wait instead of adding a second one.
     */
    private var nativeAdJob: Job? = null

    var loadingTitles: List<String> = emptyList()

    /**
     * Set to true by checkAds when the stored IS_AD_REMOVED flag is true. onResume reads it to
     * skip reloading ads.
     */
    var adsRemoved = false
    /**
     * Stays false until splashCallback runs. Until then loadAd returns early, so no ad is
     * requested before config arrives.
     */
    var adLoadAllowed = false
    /**
     * Set by onSplashFinished in the new flow when ads are kept, so that onResume repeats the load
     * after the user comes back.
     */
    var pendingAdLoad = false
    /**
     * Set by inAppCheckListener. Both resume paths wait for it before reloading ads.
     */
    var inAppCheckCompleted = false

    /**
     * Recomputed by updateAdDelay: 2000 ms when ads are removed, otherwise 1000 ms in the new flow
     * and 7000 ms in the old flow. nativeAdDelay is not changed by this class.
     */
    internal var openAdDelay = 1000L
    internal var nativeAdDelay = 1000L

    /**
     * Creates the ad manager with the listener for the active ad flow:
     *  - New flow → adLoadedCallback
     *  - Old flow → fallbackAdListener
     */
    private fun buildAdManager(): AdManager {
        val manager = AdManager(requireActivity()).apply {
            delayMillis = 700L
            // The listener is chosen once, when the manager is built. checkAds only builds a
            // manager when none exists, so a manager keeps its flow's listener until it is
            // destroyed.
            if (RemoteConfigManager.isNewFlowEnabled) {
                // Both closing and failing call adLoadedCallback, so a failed app open ad still
                // advances to the next page.
                appOpenAdListener = object : AdClosedListener { override fun onAdClosed() = adLoadedCallback(); override fun onAdFailed(error: String) = adLoadedCallback() }
            } else {
                // In the old flow, a loaded interstitial reveals the continue controls early
                // through fallbackAdListener, before the 7000 ms timer ends.
                interstitialAdListener = object : AdClosedListener { override fun onAdLoaded() = fallbackAdListener() }
            }
        }
        return manager
    }

    /**
     * Called from the config callback, the purchase listener and the native timer. Each call
     * either releases the manager, when ads are removed, or makes sure exactly one manager exists.
     */
    fun checkAds() {
        // PreferenceStore is created lazily when no instance exists yet.
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val isAdRemoved = PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)
        if (isAdRemoved) {
            Log.d("ab_start", "checkAds: ad removed")
            adsRemoved = true
            // Release the ad manager if it was already created
            adManager?.destroy()
            adManager = null
        } else {
            Log.d("ab_start", "checkAds: ad not removed")
            // The isAdded guard matters because buildAdManager calls requireActivity, which throws
            // when the fragment is detached.
            if (isAdded && adManager == null) {
                adManager = buildAdManager()
            }
        }
    }

    /**
     * Waits [ms], then shows the buttons that let the user continue.
     */
    internal fun loadOpenAd(ms: Long) {
        openAdJob?.cancel(null)
        // The wait runs on IO and the UI change runs on Main. Because the job is in
        // lifecycleScope, it is also cancelled when the fragment is destroyed.
        openAdJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(ms)
            withContext(Dispatchers.Main) {
                // The fragment may have detached during the delay. Without this check, showAdViews
                // could touch views of a fragment that is gone.
                if (isAdded) {
                    showAdViews(true)
                }
            }
        }
    }

    /**
     * Waits [ms], then checks the ad status again.
     */
    internal fun loadNativeAd(ms: Long) {
        nativeAdJob?.cancel(null)
        // After the delay, re-running checkAds picks up a purchase result stored in the meantime.
        // It then releases the manager or builds a missing one.
        nativeAdJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(ms)
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    checkAds()
                }
            }
        }
    }

    /**
     * Example in the new flow with ads removed: checkAds has just set adManager to null, so loadAd
     * stops at its null check. showAdViews(false) then sets openAdDelay to 2000, and that timer
     * alone reveals the controls.
     */
    fun refreshAds() {
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val isAdRemoved = PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)

        if (RemoteConfigManager.isNewFlowEnabled) {
            // ── New flow ──────────────────────────────────────────────────────
            if (!isAdRemoved) {
                // Ads not removed — show the continue buttons right away
                showAdViews(true)
            } else {
                // Ads removed — load and wait for the timers
                loadAd()
                // showAdViews runs updateAdDelay, so it must come before loadOpenAd, which reads
                // openAdDelay.
                showAdViews(false)
                loadOpenAd(openAdDelay)
                loadNativeAd(nativeAdDelay)
            }
        } else {
            // ── Old flow ──────────────────────────────────────────────────────
            // Always load; onSplashFinished() decides what to show based on isAdRemoved.
            loadAd()
            // In the old flow with ads kept, the delay becomes 7000 ms. The controls appear after
            // that delay, or earlier if the interstitial loads.
            showAdViews(false)
            loadOpenAd(openAdDelay)
            loadNativeAd(nativeAdDelay)
        }
    }

    private fun loadAd() {
        // loadAd is reached from callbacks and onResume, so it guards against a detached fragment
        // and a released manager.
        if (!isAdded || context == null) return
        if (adManager == null) return

        // The consent singleton and its consent information are created lazily and cached for
        // later calls.
        if (AnalyticsConsentUpdater.instance == null) AnalyticsConsentUpdater.instance = AnalyticsConsentUpdater()
        val consentManager = AnalyticsConsentUpdater.instance!!
        if (consentManager.consentInformation == null) {
            consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(requireContext())
        }
        // When no consent information is available, requesting ads is treated as allowed.
        val canRequestAds = consentManager.consentInformation?.canRequestAds() ?: true

        // Ads are blocked either by consent or by config not having arrived yet. In both cases
        // nothing is loaded and no callback fires.
        if (!canRequestAds || !adLoadAllowed) return

        if (RemoteConfigManager.isNewFlowEnabled) {
            adManager!!.appOpenAdId = RemoteConfigManager.openSplashAdUnitId
            // Language screen ad
            val startActivity = activity as? StartActivity
            // The whole language-ad block is skipped unless position 1 is a LanguageFragment whose
            // page (view and binding) already exists.
            val languageFragment = startActivity?.fragmentAdapter?.fragments?.get(1) as? LanguageFragment
            if (languageFragment?.view != null) {
                languageFragment.adManager = AdManager(languageFragment.requireActivity())
                Log.d("LanguageFragment", "loadAd: LanguageFragment")
                if (languageFragment.adManager != null) {
                    Log.d("LanguageFragment", "loadAd: LanguageFragment ad is not null")
                    if (RemoteConfigManager.languageScreenAdEnabled) {
                        // The card is shown with a placeholder. The size string then selects the
                        // loader: "banner" loads a banner, and any other type is passed on to
                        // loadNativeAd.
                        languageFragment.mFragmentBinding.cardView.visibility = View.VISIBLE
                        AdPlaceholder.show(
                            languageFragment.requireContext(),
                            languageFragment.mFragmentBinding.container,
                            RemoteConfigManager.languageScreenAdSize
                        )
                        if (AdPlaceholder.typeOf(RemoteConfigManager.languageScreenAdSize) == "banner") {
                            languageFragment.adManager?.loadBannerAd(languageFragment.mFragmentBinding.container)
                        } else {
                            languageFragment.adManager?.loadNativeAd(
                                RemoteConfigManager.languageScreenAdUnitId,
                                AdPlaceholder.typeOf(RemoteConfigManager.languageScreenAdSize), languageFragment.mFragmentBinding.container
                            )
                        }
                    } else {
                        languageFragment.mFragmentBinding.cardView.visibility = View.GONE
                    }
                } else {
                    languageFragment.mFragmentBinding.cardView.visibility = View.GONE
                }
            }
            Log.d(
                "ab_start",
                "loadAd:mIsAppOpenSplashAdActivated:" + RemoteConfigManager.openSplashAdEnabled + " "
            )
            Log.d(
                "ab_start",
                "loadAd: mAppOpenSplashAdId:" + RemoteConfigManager.openSplashAdUnitId
            )
            // The app open ad id is always assigned, but the ad is only requested when the splash
            // app open ad is activated. Otherwise no ad callback comes, so the flow goes on at once.
            if (RemoteConfigManager.openSplashAdEnabled) {
                adManager?.loadAppOpenAd()
            } else {
                adLoadedCallback()
            }
        } else {
            // Old flow
            adManager!!.interstitialAdId = RemoteConfigManager.splashInterstitialAdUnitId
            // The placeholder always goes into frameContainer, but cardContainer is made visible
            // only when the splash native ad is enabled.
            AdPlaceholder.show(requireContext(), mFragmentBinding.frameContainer, RemoteConfigManager.splashNativeAdSize)
            // When the interstitial is disabled, no onAdLoaded arrives, and only the timer reveals
            // the controls.
            if (RemoteConfigManager.splashInterstitialAdEnabled) {
                adManager?.loadInterstitialAd()
            }
            if (RemoteConfigManager.splashNativeAdEnabled) {
                mFragmentBinding.cardContainer.visibility = View.VISIBLE
                if (AdPlaceholder.typeOf(RemoteConfigManager.splashNativeAdSize) == "banner") {
                    adManager?.loadBannerAd(mFragmentBinding.frameContainer)
                } else {
                    adManager?.loadNativeAd(RemoteConfigManager.splashNativeAdUnitId, AdPlaceholder.typeOf(RemoteConfigManager.splashNativeAdSize), mFragmentBinding.frameContainer)
                }
            }
        }
    }

    /**
     * Handles the three buttons. allowInterstitial is false for skip and true for start and
     * continue.
     */
    internal fun onSplashFinished(allowInterstitial: Boolean) {
        if (!isAdded) return
        val activity = activity as? StartActivity ?: return

        if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
        val isAdRemoved = PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)

        // With ads removed, the new flow just advances the page. The old flow opens the next
        // screen and finishes this activity.
        if (isAdRemoved) {
            // Ads removed — go straight on
            if (RemoteConfigManager.isNewFlowEnabled) {
                activity.showNextPage()
            } else {
                activity.openNextScreen(false)
                activity.finish()
            }
        } else {
            if (RemoteConfigManager.isNewFlowEnabled) {
                // No page change happens here. It waits for the app open ad to close or fail, or
                // for loadAd to call adLoadedCallback directly when the splash ad is disabled.
                pendingAdLoad = true
                showAdViews(false)
                loadAd()
                loadOpenAd(openAdDelay)
                loadNativeAd(nativeAdDelay)
            } else {
                // The next screen is opened before the interstitial is shown, and the activity is
                // finished last.
                activity.openNextScreen(false)
                // With a null manager, let yields null and the test fails. Example: skip passes
                // false, so no interstitial is shown even when interstitials are enabled.
                if (adManager?.let { RemoteConfigManager.splashInterstitialAdEnabled && allowInterstitial } == true) {
                    adManager?.showInterstitialAd()
                }
                activity.finish()
            }
        }
    }

    /**
     * true shows the continue controls and hides the progress views; false does the reverse. The
     * new flow uses the start and preparing views, and the old flow uses the loading and continue
     * views.
     */
    internal fun showAdViews(showControls: Boolean) {
        // Running this first ensures any caller that reads openAdDelay afterwards gets the value
        // for the current ad status.
        updateAdDelay() // refresh delay for the current ad status

        if (showControls) {
            if (RemoteConfigManager.isNewFlowEnabled) {
                mFragmentBinding.startLayout.visibility = View.VISIBLE
                mFragmentBinding.startTextLayout.visibility = View.VISIBLE
                mFragmentBinding.startText.visibility = View.VISIBLE
                mFragmentBinding.preparingAnimation.visibility = View.GONE
                mFragmentBinding.preparingTitle.visibility = View.GONE
            } else {
                mFragmentBinding.loadingAnimation.visibility = View.GONE
                mFragmentBinding.continueLayout.visibility = View.VISIBLE
                mFragmentBinding.loadingTitle.visibility = View.GONE
            }
        } else {
            if (RemoteConfigManager.isNewFlowEnabled) {
                mFragmentBinding.startLayout.visibility = View.GONE
                mFragmentBinding.startTextLayout.visibility = View.GONE
                mFragmentBinding.startText.visibility = View.GONE
                mFragmentBinding.preparingAnimation.visibility = View.VISIBLE
                mFragmentBinding.preparingTitle.visibility = View.VISIBLE
            } else {
                mFragmentBinding.loadingAnimation.visibility = View.VISIBLE
                mFragmentBinding.continueLayout.visibility = View.GONE
                mFragmentBinding.loadingTitle.visibility = View.VISIBLE
            }
        }
    }

    private fun updateAdDelay() {
        if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
        val isAdRemoved = PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)
        // Example: ads kept in the old flow gives 7000 ms, and ads removed in either flow gives
        // 2000 ms.
        openAdDelay = if (isAdRemoved) {
            2000L
        } else {
            if (RemoteConfigManager.isNewFlowEnabled) 1000L else 7000L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before initData and initViews, because both of them, and the
        // callbacks initData registers, use it.
        mFragmentBinding = ProfileBinding.inflate(inflater, container, false)

        // ── Initialize app-specific data ──
        initData()
        initViews()

        return mFragmentBinding.root
    }

    private fun initData(): Unit {
        Log.d("ab_start", "initData: ")

        if (AppHelper.instance == null) {
            // The AppHelper singleton is created if missing so that logEvent has an instance.
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("Splash_scrn")

        loadingTitles = listOf(
            getString(R.string.language_option_language),
            getString(R.string.language_option_location),
            getString(R.string.language_option_preference),
        )
        val bundle = activity?.intent?.extras
        if (bundle != null) {
            val fromNotification = bundle.getBoolean("key_from_notif", false)
            // On API 33 and above, the notification parcel is read with the type-safe BundleCompat
            // call. Older versions use the older getter with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val notificationModel = BundleCompat.getParcelable(
                    bundle,
                    "key_notif_model",
                    NotificationModel::class.java
                )
            } else {
                val notificationModel = activity?.intent?.getParcelableExtra<Parcelable>("key_notif_model") as? NotificationModel
            }
        }

        // Listen for the remote config, then fetch it
        RemoteConfigManager.getInstance()
        // splashCallback is a property declared below. Property initializers run at construction,
        // before onCreateView, so it is already set here. The handler is registered before the
        // fetch starts.
        RemoteConfigManager.fallbackHandler = FetchFallbackHandler(splashCallback)
        RemoteConfigManager.getInstance().fetchRemoteConfig()

        if (isAdded) {
            // The purchase checker singleton is reused and attached here, and attached again in
            // every onResume, both times with inAppCheckListener.
            val checker = PurchaseChecker.instance ?: PurchaseChecker().also { PurchaseChecker.instance = it }
            checker.attach(requireActivity(), inAppCheckListener)
        }

        Log.d("ab_start", "initViews: ")
    }

    private fun initViews() {
        // Skip passes false so no interstitial is shown. Start and continue pass true.
        mFragmentBinding.skipText.setOnClickListener {
            onSplashFinished(false)
        }
        mFragmentBinding.startLayout.setOnClickListener {
            onSplashFinished(true)
        }
        mFragmentBinding.continueLayout.setOnClickListener {
            onSplashFinished(true)
        }
    }

    // ── Config callback — wired to RemoteConfigManager.fallbackHandler in initData() ─────

    private val splashCallback: () -> Unit = {
        // Config is available, so ads may be loaded now
        adLoadAllowed = true
        if (isAdded) {
            // The server list's URL comes with the config, so the list is fetched now.
            ViewModelProvider(requireActivity())[ServerDataViewModel::class.java].refreshServerData()
            // checkAds must run first, because it builds or releases the adManager that loadAd
            // inside refreshAds checks.
            checkAds()
            refreshAds()
        }
    }

    // ── Interstitial listener — used by the old flow ─────────────────────────

    private val fallbackAdListener: () -> Unit = {
        if (isAdded) {
            // Shows the continue controls right away, without waiting for the old flow's 7000 ms
            // timer.
            showAdViews(true)
        }
    }

    private val inAppCheckListener = object : AdDismissListener { override fun onAdDismissed() {
        // The flag is set before checkAds, so the resume paths can reload ads once the purchase
        // state is known.
        inAppCheckCompleted = true
        checkAds()
    } }

    // ── App open listener — used by the new flow ─────────────────────────────

    private val adLoadedCallback: () -> Unit = {
        if (isAdded) {
            (activity as? StartActivity)?.showNextPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RemoteConfigManager.getInstance()
        // This is cleared so RemoteConfigManager no longer holds this fragment's callback after it is
        // destroyed.
        RemoteConfigManager.fallbackHandler = null
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stop the timers while off-screen
        openAdJob?.cancel(null)
        nativeAdJob?.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        // The delays are refreshed first, so the timers restarted below use values for the current
        // ad status.
        updateAdDelay()
        Log.d("ab_start", "onResume: mInAppCheckCompleted: " + inAppCheckCompleted)
        if (isAdded) {
            val checker = PurchaseChecker.instance ?: PurchaseChecker().also { PurchaseChecker.instance = it }
            checker.attach(requireActivity(), inAppCheckListener)
        }
        // The new and old layouts are switched on every resume, so a changed config value takes
        // effect here.
        if (RemoteConfigManager.isNewFlowEnabled) {
            // New flow: reload ads if a load was pending
            mFragmentBinding.newFlowLayout.visibility = View.VISIBLE
            mFragmentBinding.oldFlowLayout.visibility = View.GONE
            // A reload needs a prior tap, a finished purchase check and ads not removed.
            // Otherwise, if onPause cancelled the reveal wait (for example, the user left during
            // the 1000 ms), only that timer restarts. A job that finished normally is not
            // cancelled and is not restarted.
            if (pendingAdLoad && inAppCheckCompleted && !adsRemoved) {
                loadAd()
                loadOpenAd(openAdDelay)
                loadNativeAd(nativeAdDelay)
            } else if (openAdJob?.isCancelled == true) {
                // The wait onPause stopped starts again, so the continue controls still appear.
                loadOpenAd(openAdDelay)
            }
        } else {
            // Old flow: reload ads once the in-app check is done
            mFragmentBinding.newFlowLayout.visibility = View.GONE
            mFragmentBinding.oldFlowLayout.visibility = View.VISIBLE
            // The old flow reloads the ad and both timers on every resume once the purchase check
            // has finished.
            if (inAppCheckCompleted) {
                loadAd()
                loadOpenAd(openAdDelay)
                loadNativeAd(nativeAdDelay)
            }
        }
    }
}
