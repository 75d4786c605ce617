/*
 * A MultiClickListener posts this task with a delay once the star row has been redrawn, passing
 * the 1-based count of the tapped star.
 */
package app.billing

import android.app.Activity
import app.concurrent.AppHelper
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.R

/**
 * Runs after a star tap. Four or more stars go to openPlayStore for this package, lower ratings go
 * to a feedback email. Both paths then close the sheet and clear appOpenOnResume.
 */
class DelayedRateTask(
    private val rating: Int,
    private val activity: Activity,
    private val dialogManager: AdDialogManager,
    private val mode: Int
) : Runnable {

    override fun run() {
        // Mode 0 and every other mode value run the same steps.
        when (mode) {
            0 -> {
                // rating is the 1-based star count: tapping the fourth star (index 3) gives 4 and
                // opens the store page, while the third gives 3 and goes to feedback.
                if (rating >= 4) {
                    // Creates the shared AppHelper instance if none exists yet, before its static
                    // helpers are called.
                    if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                    val packageName = activity.packageName
                    AppHelper.openPlayStore(activity, packageName)
                } else {
                    if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                    val feedback = activity.getString(R.string.str_feedack)
                    AppHelper.sendFeedbackEmail(activity, "", feedback)
                }
                dialogManager.dismissBottomSheet()
                VpnConfigBase.appOpenOnResume = false
            }
            else -> {
                if (rating >= 4) {
                    if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                    val packageName = activity.packageName
                    AppHelper.openPlayStore(activity, packageName)
                } else {
                    if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                    val feedback = activity.getString(R.string.str_feedack)
                    AppHelper.sendFeedbackEmail(activity, "", feedback)
                }
                dialogManager.dismissBottomSheet()
                VpnConfigBase.appOpenOnResume = false
            }
        }
    }
}
