package app.handlers

import android.util.Log
import android.view.View
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity

/**
 * Runs the post-disconnect UI and report flow first, then a pending reconnect if isDataLoaded is
 * set.
 */
suspend fun observeViewModelCoroutine(binding: MainActivity){
    if (binding.isConnectedOnce
        || binding.isWaitingForResult
    ) {
        // This only happens while the activity is visible. Otherwise both flags stay set and are
        // handled on a later call.
        if (binding.isActivityVisible) {
            if (binding.isWaitingForResult) {
                Log.d("ab_main", "startObservingViewModel: mIsVpnRunning")
                // The flag is cleared before the write, so the stored KEY_IS_VPN_RUNNING becomes
                // false. The next CONNECTED broadcast then runs the server transaction again.
                binding.isWaitingForResult = false
                PreferenceStore.getInstance()!!.putBoolean("KEY_IS_VPN_RUNNING", binding.isWaitingForResult)
                if (binding.isAdShowing) {
                    Log.d("ab_report_ad", "ad is loaded and show ad")
                    binding.updateUIForDisconnectedState()
                    binding.adManager?.showInterstitialAd()
                } else {
                    Log.d("ab_report_ad", "ad is not loaded and just show report")
                    binding.updateUIForDisconnectedState()
                    MainActivity.showReport(binding)
                }
            }
            if (binding.isConnectedOnce) {
                binding.updateUIForDisconnectedState()
                binding.isConnectedOnce = false
            }
            binding.activityBinding.navView.header.visibility = View.GONE
        }
    }
    if (binding.isDataLoaded) {
        Log.d("ab_main", "startObservingViewModel: mRestartVPN")
        binding.isDataLoaded = false
        if (binding.adManager != null) {
            // The interstitial is only loaded when the premium-ads flag is on.
            if (binding.adManager != null && RemoteConfigManager.exitNativeAdEnabled) {
                binding.adManager!!.interstitialAdId = RemoteConfigManager.startConnectionInterstitialAdUnitId
                binding.adManager!!.adClosedListener = binding.adFailCallback
                binding.adManager!!.loadInterstitialAd()
            }
        }
        AppHelper.logEvent("home_connect_now_btn")
        // The reconnect, action 3, is handed to the no-internet dialog helper.
        AppHelper.showNoInternetDialog(binding.baseActivity, MainActionTask(binding, 3))
    }
}
