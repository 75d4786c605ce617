/*
 * Handles results returned to the more-options screen. Kind 0 handles a purchase result, and any
 * other kind recreates the screen when the result is RESULT_OK.
 */
package app.handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.MoreOptionsActivity

class MoreOptionsResultCallback(val activity: MoreOptionsActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                try {
                    val data = result.data
                    // Non-OK results are ignored. An OK result with extras releases ads only when
                    // "purchased" is true. An OK result without data or extras shows the
                    // purchase-error toast.
                    if (result.resultCode == Activity.RESULT_OK) {
                        if (data != null && data.extras != null) {
                            if (data.extras!!.getBoolean("purchased", false)) {
                                activity.releaseAds()
                            }
                        } else {
                            if (AppHelper.instance == null) {
                                // The helper instance is created before showToast is used.
                                AppHelper.instance = AppHelper(24)
                            }
                            AppHelper.showToast(activity, activity.baseActivity!!.resources.getString(R.string.msg_purchase_error))
                        }
                    }
                } catch (e: Exception) {
                    // Any failure here, including a null baseActivity, is only printed.
                    e.printStackTrace()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.recreate()
                }
            }
        }
    }
}
