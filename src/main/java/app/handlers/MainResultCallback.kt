/*
 * Handles MainActivity activity results, with type choosing the launch. Type 0 reads a purchase
 * flag and hides ads, or shows a payment-cancelled toast when an OK result has no extras. Any
 * other type handles a server choice: it marks the server as changed, then either resets a
 * connection that was waiting or starts a connect without an ad. Both branches catch and print
 * every exception, so it ends that branch without reaching the caller.
 */
package app.handlers

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import de.blinkt.openvpn.core.Global

class MainResultCallback(
    private val activity: MainActivity,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                try {
                    val data = result.data
                    // Non-OK results, such as a back press giving RESULT_CANCELED, are ignored and
                    // show no toast.
                    if (result.resultCode == Activity.RESULT_OK) {
                        if (data != null && data.extras != null) {
                            // A missing or false purchased extra changes nothing.
                            if (data.extras!!.getBoolean("purchased", false)) {
                                activity.hideAds()
                            }
                        } else {
                            if (AppHelper.instance == null) {
                                AppHelper.instance = AppHelper(24)
                            }
                            checkNotNull(AppHelper.instance)
                            // If baseActivity is null, the !! throws; the catch below prints it
                            // and no toast appears.
                            AppHelper.showToast(
                                activity,
                                activity.baseActivity!!.resources.getString(R.string.payment_cancelled)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                try {
                    // Global.disableReport is set every time this runs, before the result code is checked.
                    Global.disableReport = true
                    // serverChanged is set only for OK results, while disableReport is set for
                    // every result.
                    if (result.resultCode == Activity.RESULT_OK) {
                        Global.serverChanged = true
                        Log.d("ab_main", "serverChangeListener: RESULT_OK")
                        Log.d("ab_main", "mIsVpnRunning: " + activity.isWaitingForResult)
                        // If the activity was waiting for this result, it returns to the
                        // disconnected screen and resets the connection instead of connecting.
                        // Otherwise it connects at once with shouldShowAd false, which undoes the
                        // true set by ConnectButtonHandler.
                        if (activity.isWaitingForResult) {
                            activity.isWaitingForResult = false
                            activity.isDataLoaded = true
                            activity.updateUIForDisconnectedState()
                            activity.resetConnectionState()
                        } else {
                            activity.shouldShowAd = false
                            activity.startConnect()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
