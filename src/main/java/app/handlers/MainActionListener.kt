/*
 * Routes callbacks from click, dialog, ad and generic Callback sources to MainActivity, with kind
 * choosing the action. The same kind means different things in each callback: in onActionClick 0
 * opens the store page, 1 and 6 open premium, 2 disconnects and any other value opens the app's
 * system settings. In onAdLoaded and onAdClosed, 3 marks the end-connection ad and every other
 * value the start ad. isStarted, written here, is read by delayedTimerLaunch, and isAdShowing is
 * read by positiveClick.
 */
package app.handlers

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.concurrent.AppHelper
import app.ads.listener.AdClosedListener
import app.callback.ClickCallback
import app.support.Callback
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import de.blinkt.openvpn.core.Global
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActionListener(
    val mainActivity: MainActivity,
    val kind: Int
)  : ClickCallback, AdClosedListener, Callback {

    override fun onActionClick() {
        when (kind) {
            0 -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.openPlayStore(
                    mainActivity.baseActivity,
                    mainActivity.packageName
                )
            }
            1 -> {
                mainActivity.openPremium()
            }
            2 -> {
                // Both global flags are cleared and the tap is logged before resetConnectionState
                // runs.
                Global.disableReport = false
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("home_disconnect_now_btn")
                Global.connectionActive = false
                mainActivity.resetConnectionState()
            }
            6 -> {
                mainActivity.openPremium()
            }
            else -> {
                // Opens this app's details page in system settings, using a package URI built from
                // mainActivity.packageName.
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                settingsIntent.data = Uri.fromParts("package", mainActivity.packageName, null)
                mainActivity.startActivity(settingsIntent)
            }
        }
    }

    override fun positiveClick() {
        when (kind) {

            0 -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("exit_bottom_sheet_btn")
                // With an ad up while waiting for a result, moveTaskToBack keeps the activity
                // alive in the background; otherwise finishAffinity closes this activity and those
                // below it in the task.
                if (mainActivity.isWaitingForResult && mainActivity.isAdShowing) {
                    Log.d("ab_ad_main", "positiveClick: app resumed")
                    mainActivity.moveTaskToBack(true)
                } else {
                    Log.d("ab_ad_main", "positiveClick: app closed")
                    mainActivity.finishAffinity()
                }
            }

            // Same exit as kind 0 but without logging an event; any other kind does nothing.
            1 -> {
                if (mainActivity.isWaitingForResult && mainActivity.isAdShowing) {
                    Log.d("ab_ad_main", "positiveClick: app resumed")
                    mainActivity.moveTaskToBack(true)
                } else {
                    Log.d("ab_ad_main", "positiveClick: app closed")
                    mainActivity.finishAffinity()
                }

            }

        }
    }

    /**
     * No kind has any action on dismiss.
     */
    override fun onDismiss() {
        when (kind) {

            0 -> {

            }

            1 -> {
            }

        }
    }

    override fun onAdClosed() {
        when (kind) {
            3 -> {
                Log.d("ab_ad_main", "onAdClosed: interstitialEndAdListener")
                // The report is shown only once the end-connection ad has closed.
                MainActivity.showReport(mainActivity)
                mainActivity.isAdShowing = false
            }

            else -> {
                Log.d("ab_ad_main", "onAdClosed: interstitialStartAdListener")
                mainActivity.isStarted = false
            }


        }
    }

    override fun onAdLoaded() {
        when (kind) {
            3 -> {
                Log.d("ab_ad_main", "onAdLoaded: End Connection Ad Loaded")
                mainActivity.isAdShowing = true
            }

            else -> {
                mainActivity.isStarted = true
                Log.d("ab_ad_main", "onAdLoaded: Start Connection Ad Loaded")
            }


        }
    }

    override fun execute() {
        // lifecycleScope cancels the launched load when the activity's lifecycle is destroyed.
        mainActivity.lifecycleScope.launch(Dispatchers.Main) {
            MainActivityLoadLambda(mainActivity, null).invoke(this, null)
        }
    }
}
