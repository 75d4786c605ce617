/*
 * Applies flags that are set elsewhere on the main activity to its UI, and clears each one once it
 * has been handled. The waiting and connected-once flags are only consumed while the activity is
 * visible, so a call made while it is hidden leaves them for a later call. A waiting result ends
 * in either an interstitial ad or the report screen. A loaded-data flag preloads an interstitial
 * and offers the no-internet dialog with MainActionTask code 3.
 */
package app.handlers

import android.util.Log
import android.view.View
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity

suspend fun observeViewModelCoroutine(activity: MainActivity){
    if (activity.isConnectedOnce
        || activity.isWaitingForResult
    ) {
        if (activity.isActivityVisible) {
            if (activity.isWaitingForResult) {
                Log.d("ab_main", "startObservingViewModel: mIsVpnRunning")
                activity.isWaitingForResult = false
                // Writes false, since the field was just cleared; VpnStatusReceiver reads this key
                // to decide whether to run its servers transaction again.
                PreferenceStore.getInstance()!!.putBoolean("KEY_IS_VPN_RUNNING", activity.isWaitingForResult)
                if (activity.isAdShowing) {
                    Log.d("ab_report_ad", "ad is loaded and show ad")
                    activity.updateUIForDisconnectedState()
                    activity.adManager?.showInterstitialAd()
                } else {
                    Log.d("ab_report_ad", "ad is not loaded and just show report")
                    activity.updateUIForDisconnectedState()
                    MainActivity.showReport(activity)
                }
            }
            // Can run in the same call as the waiting branch above, so the disconnected UI may be
            // refreshed twice.
            if (activity.isConnectedOnce) {
                activity.updateUIForDisconnectedState()
                activity.isConnectedOnce = false
            }
            activity.activityBinding.appBar.header.visibility = View.GONE
        }
    }
    if (activity.isDataLoaded) {
        Log.d("ab_main", "startObservingViewModel: mRestartVPN")
        activity.isDataLoaded = false
        if (activity.adManager != null) {
            // The interstitial is only loaded when exitNativeAdEnabled (vpn_exit_native_ad) is on.
            if (activity.adManager != null && RemoteConfigManager.exitNativeAdEnabled) {
                activity.adManager!!.interstitialAdId = RemoteConfigManager.startConnectionInterstitialAdUnitId
                activity.adManager!!.interstitialAdListener = activity.adFailCallback
                activity.adManager!!.loadInterstitialAd()
            }
        }
        AppHelper.logEvent("home_connect_now_btn")
        AppHelper.showNoInternetDialog(activity.baseActivity, MainActionTask(activity, 3))
    }
}
