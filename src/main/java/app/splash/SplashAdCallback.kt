/*
 * One class serves as the splash fragment's generic callback, ad-dismiss listener and ad-closed
 * listener, with mode choosing the behaviour in the branching methods. loadAd marks the in-app
 * check done. When consent status is unknown or required and the network is up, it starts a single
 * User Messaging Platform consent request and hands a mode-2 instance to ConsentFormHandler. Mode
 * 2's execute only refreshes ads. Any other mode's execute enables ad loading, then refreshes
 * server data, calls checkAds and calls refreshAds, in that order.
 */
package app.splash

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.listener.AdClosedListener
import app.billing.AdDismissListener
import app.concurrent.AppHelper
import app.support.AnalyticsConsentUpdater
import app.support.Callback
import app.support.ConsentFormHandler
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashAdCallback(
    private val owner: SplashFragment, private val mode: Int
) : Callback, AdDismissListener, AdClosedListener {
    private fun noOp() {}



    override fun execute() {
        when (mode) {
            2 -> {
                if (owner.isAdded) {
                    owner.refreshAds()
                }
            }

            else -> {
                owner.adLoadAllowed = true

                // lifecycleScope cancels this block if the fragment's lifecycle is destroyed.
                // checkAds runs even when the fragment is detached, while the view-model refresh
                // and refreshAds both need isAdded.
                owner.lifecycleScope.launch(Dispatchers.Main) {
                    if (owner.isAdded) {
                        ViewModelProvider(owner.requireActivity()).get(ServerDataViewModel::class.java)
                            .refreshServerData()
                    }


                    owner.checkAds()

                    if (owner.isAdded) {
                        owner.refreshAds()
                    }
                }
            }
        }


    }


    override fun onAdDismissed() {


        // Dismissal counts as the in-app check finishing, the same flag loadAd sets.
        owner.inAppCheckCompleted = true


        if (VpnConfigBase.fallbackEnabled) {
            val startActivity: StartActivity? =
                owner.getActivity() as? StartActivity

            if (startActivity != null) {

                // The language screen is expected at index 1 of the activity's fragment list. For
                // any other type the as? cast gives null, and the hiding below is skipped.
                val languageFragment =
                    startActivity.fragmentAdapter.fragments[1] as? LanguageFragment

                // mFragmentBinding is lateinit, so a non-null view is checked first. Clearing
                // adManager stops that fragment's lifecycle hooks from resuming, pausing or
                // destroying ads, and its ad card is hidden.
                if (languageFragment?.view != null) {
                    languageFragment.adManager = null

                    languageFragment.mFragmentBinding.cardView.visibility = View.GONE
                }
            }
        }



        if (owner.isAdded) {
            owner.checkAds()
            owner.refreshAds()
        }
    }


    override fun onAdFailed(error: String) {}

    override fun onAdClosed() {
        when (mode) {
            0 -> {
                Log.d("ab_start", "onAdClosed: app open")

                val activity = owner.getActivity()
                val startActivity = activity as? StartActivity

                // Navigation is skipped when the host is not StartActivity or is already
                // finishing.
                if (startActivity == null || startActivity.isFinishing) return


                // After 100 ms on the default dispatcher, showNextPage runs back on main. Because
                // the coroutine belongs to the fragment's lifecycle scope, it is dropped if the
                // fragment is destroyed first.
                owner.lifecycleScope.launch(Dispatchers.Default) {
                    delay(100)

                    withContext(Dispatchers.Main) {
                        startActivity.showNextPage()
                    }
                }


            }

            else -> {
                Log.d("ab_start", "onAdClosed: splash ad closed")
            }
        }


    }


    override fun onAdLoaded() {
        // Both modes set adsRemoved, which lets checkTasksCoroutine proceed before openAdDelay
        // reaches 10000.
        when (mode) {
            0 -> {
                Log.d("ab_start", "onAdLoaded: app open")
                owner.adsRemoved = true

            }

            else -> {
                owner.adsRemoved = true

                Log.d("ab_start", "onAdLoaded: Splash ad loaded")
            }
        }
    }


    override fun loadAd() {
        // The in-app check is marked complete and checkAds runs before any consent work, even if
        // the fragment is detached.
        owner.inAppCheckCompleted = true

        owner.checkAds()
        if (owner.isAdded) {
            if (AnalyticsConsentUpdater.instance == null) {
                AnalyticsConsentUpdater.instance = AnalyticsConsentUpdater()
            }
            val consentUpdater = AnalyticsConsentUpdater.instance!!
            val context = owner.requireContext()
            if (consentUpdater.consentInformation == null) {
                consentUpdater.consentInformation = UserMessagingPlatform.getConsentInformation(context)
            }

            // Consent is only gathered while its status is unknown or still required
            if (consentUpdater.consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.UNKNOWN ||
                consentUpdater.consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
            ) {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                // Without a network the consent request is skipped, and the method falls through
                // to refreshAds.
                if (AppHelper.isNetworkConnected(owner.requireContext())) {
                    if (AnalyticsConsentUpdater.instance == null) {
                        AnalyticsConsentUpdater.instance = AnalyticsConsentUpdater()
                    }
                    val updater = AnalyticsConsentUpdater.instance!!
                    val activity = owner.requireActivity()
                    val callback = SplashAdCallback(owner, 2)
                    // initialized blocks a second consent request. Only the branch below, where
                    // consent turns out not to be needed, resets it.
                    if (updater.initialized) {
                        return
                    }
                    updater.initialized = true
                    val params = ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build()
                    if (updater.consentInformation == null) {
                        updater.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                    }
                    // If the status is now neither unknown nor required, the flag is cleared and
                    // consent is applied with all-null arguments. The mode-2 callback then
                    // refreshes ads at once.
                    if (updater.consentInformation!!.consentStatus != ConsentInformation.ConsentStatus.UNKNOWN &&
                        updater.consentInformation!!.consentStatus != ConsentInformation.ConsentStatus.REQUIRED
                    ) {
                        updater.initialized = false
                        updater.applyConsent(null, null, null, null)
                        callback.execute()
                        return
                    }
                    // On a successful info update, the form is loaded and shown only if the
                    // platform says it is required. On failure, the error goes straight to
                    // ConsentFormHandler's dismissal handler. Either way this method returns
                    // without calling refreshAds itself.
                    updater.consentInformation!!.requestConsentInfoUpdate(
                        activity,
                        params,
                        { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormHandler(updater, activity, callback)) },
                        { ConsentFormHandler(updater, activity, callback).onConsentFormDismissed(it) }
                    )
                    return
                }
            }

            // Reached when consent is already settled or there is no network.
            if (owner.isAdded) {
                owner.refreshAds()
            }
        }

    }

    override fun onAdOpened() {

    }

    override fun onAdShown() {
        when (mode) {
            0 -> {
                Log.d("ab_start", "onAdShowed: app open")
                // Showing the app-open ad clears pendingAdLoad. Other modes ignore this event.
                owner.pendingAdLoad = false

            }

            else -> {

            }
        }


    }


}
