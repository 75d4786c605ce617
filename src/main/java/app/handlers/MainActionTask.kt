/*
 * Runs one of several MainActivity actions chosen by type. Type 0 preloads the connect
 * interstitial when it is enabled, logs the tap and starts the VPN. Type 1 updates the screen for
 * the current Global.connectionStatus. Type 2 opens the server list for a result, and any other
 * type starts the VPN directly. ConnectButtonHandler passes type 2 as the task for the no-internet
 * dialog.
 */
package app.handlers

import android.util.Log
import app.concurrent.AppHelper
import app.billing.ConnectionStatus
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import de.blinkt.openvpn.core.Global
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActionTask(
    private val activity: MainActivity,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {

            0 -> {
                // With no adManager the ad step is skipped, but the event and VPN start still run.
                activity.adManager?.let { adManager ->
                    // Flag and unit of the connect interstitial (vpn_start_connection_interstitial_ad and _ad_id).
                    if (RemoteConfigManager.startConnectionInterstitialAdEnabled) {
                        // The unit ID and listener are set before loadInterstitialAd, so this load
                        // uses the connect unit and not whatever adManager held before.
                        adManager.interstitialAdId = RemoteConfigManager.startConnectionInterstitialAdUnitId
                        adManager.interstitialAdListener = activity.adFailCallback
                        adManager.loadInterstitialAd()
                    }
                }

                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                checkNotNull(AppHelper.instance)
                AppHelper.logEvent("home_connect_now_btn")

                activity.handleStartVpn()

            }

            1 -> {
                // Only DISCONNECTED and CONNECTED change the screen; every other state leaves it
                // as it is.
                when (Global.connectionStatus) {

                    ConnectionStatus.DISCONNECTED -> {
                        Log.d(
                            "ab_main",
                            "startObservingViewModel: DISCONNECTED"
                        )
                        // A new CoroutineScope on Dispatchers.Main runs the UI update on the main
                        // thread. That scope is not tied to the activity's lifecycle.
                        CoroutineScope(Dispatchers.Main).launch {
                            // Read again on the main thread: a connect started since this tick keeps its screen.
                            if (Global.connectionStatus != ConnectionStatus.DISCONNECTED) return@launch
                            activity.updateUIForDisconnectedState()
                            // Only the disconnected branch starts observeViewModelCoroutine, and
                            // it does so after the screen is reset.
                            observeViewModelCoroutine(activity)
                        }
                    }

                    ConnectionStatus.CONNECTED -> {
                        Log.d(
                            "ab_main",
                            "startObservingViewModel: CONNECTED"
                        )
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.updateUIForConnectedState()
                        }
                    }
                    else -> Unit
                }
            }
            2 -> {
                // The flag is set before the launch, so it is already true while
                // ServerListActivity is open.
                activity.shouldShowReport = true
                activity.launchForResult(
                    activity.vpnLauncher, ServerListActivity::class.java
                )
            }

            else -> {
                // Any unlisted type, such as 3 or a negative value, starts the VPN with no ad load
                // and no logged event.
                activity.handleStartVpn()
            }
        }
    }
}
