/*
 * Handles SettingActivity results, with type choosing the meaning. Type 0 recreates the activity
 * when the extras report a language change, and any other type disables ads when they report a
 * purchase. In both, an OK result with no data or extras shows the payment-cancelled toast. Non-OK
 * results do nothing, and any exception is caught and printed.
 */
package app.handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.SettingActivity

class SettingsResultCallback(
    private val activity: SettingActivity,
    private val type: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                try {
                    val data = result.data
                    if (result.resultCode == Activity.RESULT_OK) {
                        if (data != null && data.extras != null) {
                            if (data.extras!!.getBoolean("languageChanged", false)) {
                                // recreate destroys and rebuilds the activity. A missing or false
                                // languageChanged leaves it as it is.
                                activity.recreate()
                            }
                        } else {
                            if (AppHelper.instance == null) {
                                // AppHelper.instance is created if it is null, before showToast
                                // uses it.
                                AppHelper.instance = AppHelper(24)
                            }
                            checkNotNull(AppHelper.instance)
                            AppHelper.showToast(
                                activity,
                                activity.getString(R.string.payment_cancelled)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val data = result.data
                    if (result.resultCode == Activity.RESULT_OK) {
                        if (data != null && data.extras != null) {
                            // A missing or false purchased extra leaves ads enabled.
                            if (data.extras!!.getBoolean("purchased", false)) {
                                activity.disableAds()
                            }
                        } else {
                            // Reached only for an OK result that has no data or no extras.
                            if (AppHelper.instance == null) {
                                AppHelper.instance = AppHelper(24)
                            }
                            checkNotNull(AppHelper.instance)
                            AppHelper.showToast(
                                activity,
                                activity.getString(R.string.payment_cancelled)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
