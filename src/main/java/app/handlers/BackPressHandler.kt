/*
 * Handles the system back press for several screens, choosing the behaviour from the integer
 * action fixed at construction and casting host to the activity that action expects. Most branches
 * log an event and finish the activity, or return a result and finish. Action 1 on the main screen
 * builds an exit bottom sheet instead: a rating-only sheet when the IS_AD_REMOVED preference is
 * true, and an ad sheet otherwise. Both sheets first fill the shared AdDialogManager with the
 * activity, views and dialog, so the star and button listeners act on that same state. Singletons
 * used here are created on first use when still null.
 */
package app.handlers

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import app.billing.AdDialogManager
import app.billing.BillingManager
import app.billing.DialogButtonClickListener
import app.billing.DialogCloseClickListener
import app.billing.MultiClickListener
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.LanguageSelectionActivity
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import com.soldemex.proxy.secure.privatevpn.activities.MoreOptionsActivity
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import com.soldemex.proxy.secure.privatevpn.activities.SettingActivity
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity
import com.soldemex.proxy.secure.privatevpn.activities.VpnReportActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.vpn.config.VpnConfigBase

/**
 * Passing true to OnBackPressedCallback makes the callback enabled from the start, so it takes
 * every back press while it is registered. The action must match the host's concrete type, or the
 * cast in that branch throws ClassCastException; for example, action 4 needs a SettingActivity
 * host.
 */
class BackPressHandler(
    val host: BaseActivity,
    val action: Int,
) : OnBackPressedCallback(true) {
    /**
     * Dispatches on action: 0 is the language screen, 1 main, 2 more options, 3 server list, 4
     * settings, 5 split tunneling and 6 start; any other value is treated as the VPN report
     * screen.
     */
    override fun handleOnBackPressed() {
        when (action) {
            0 -> {
                val activity = host as LanguageSelectionActivity
                // Lazy singleton setup, repeated below for PreferenceStore, AdDialogManager and
                // BillingManager; checkNotNull then throws IllegalStateException if the instance
                // is still null.
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                checkNotNull(AppHelper.instance)
                AppHelper.logEvent("inner_app_language_back_btn")
                activity.finish()
            }
            1 -> {
                val activity = host as MainActivity
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                checkNotNull(AppHelper.instance)
                // Logged on every back press from the main screen, including those where the sheet
                // below is not shown.
                AppHelper.logEvent("exit_btm_show_btn")
                // The exit sheet is offered only while the stats card is shown;
                // otherwise this back press does nothing and the activity stays open.
                if (activity.activityBinding.appBar.contentBinding.sessionStatsLayout.visibility == View.VISIBLE) {
                    if (PreferenceStore.instance == null) {
                        PreferenceStore.instance = PreferenceStore()
                    }
                    val pref = PreferenceStore.instance
                    checkNotNull(pref)
                    // True leads to the rating sheet without an ad; false, which is also the
                    // default when the key is absent, leads to the ad sheet.
                    if (pref.preferences.getBoolean("IS_AD_REMOVED", false)) {
                        if (AdDialogManager.instance == null) {
                            AdDialogManager.instance = AdDialogManager()
                        }
                        val dialogManager = AdDialogManager.instance
                        checkNotNull(dialogManager)
                        // The second argument is 0 in this branch and 1 in the ad branch; the rate
                        // button hands this listener to DialogButtonClickListener.
                        val listener = MainActionListener(activity, 0)
                        try {
                            // Set before the sheet is built because the show step below only runs
                            // while the manager's activity is non-null.
                            dialogManager.activity = activity
                            val view = LayoutInflater.from(activity).inflate(R.layout.exit_rate_sheet, null)
                            val rateButton = view.findViewById<AppCompatButton>(R.id.btn_negative)
                            val closeButton = view.findViewById<ImageView>(R.id.iv_close_sheet)
                            // If either button is missing, nothing is wired and no sheet appears,
                            // so this back press has no visible effect.
                            if (rateButton != null && closeButton != null) {
                                // Rating stars, each one knows its position in the row
                                val stars = listOf(
                                    view.findViewById<ImageView>(R.id.star_1),
                                    view.findViewById<ImageView>(R.id.star_2),
                                    view.findViewById<ImageView>(R.id.star_3),
                                    view.findViewById<ImageView>(R.id.star_4),
                                    view.findViewById<ImageView>(R.id.star_5),
                                )
                                // Each star gets its own listener carrying its index and the whole
                                // list; for example, tapping the third star passes index 2. The
                                // last argument is 0 here and 1 in the ad branch.
                                stars.forEachIndexed { index, _ ->
                                    stars[index].setOnClickListener(
                                        MultiClickListener(index, stars, activity, dialogManager, 0)
                                    )
                                }
                                // A new dialog is built on every qualifying back press and
                                // replaces whatever the shared manager held before.
                                val bottomSheet = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
                                dialogManager.bottomSheetDialog = bottomSheet
                                // Being cancelable, the sheet can be dismissed with back or an
                                // outside tap without using its buttons.
                                bottomSheet.setCancelable(true)
                                rateButton.setOnClickListener(DialogButtonClickListener(listener, dialogManager, 5))
                                closeButton.setOnClickListener(DialogCloseClickListener(dialogManager, 4))
                                dialogManager.bottomSheetDialog?.setContentView(view)
                                // Failures while dismissing are printed and ignored, so the show
                                // attempt that follows still runs.
                                try {
                                    val current = dialogManager.bottomSheetDialog
                                    if (current != null && current.isShowing) {
                                        dialogManager.bottomSheetDialog!!.dismiss()
                                    }
                                } catch (e: WindowManager.BadTokenException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    if (dialogManager.activity != null) {
                                        dialogManager.bottomSheetDialog?.show()
                                    }
                                } catch (e: WindowManager.BadTokenException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                        }
                    } else {
                        if (AdDialogManager.instance == null) {
                            AdDialogManager.instance = AdDialogManager()
                        }
                        val dialogManager = AdDialogManager.instance
                        checkNotNull(dialogManager)
                        // Taken from the main activity and passed to showExitDialog below.
                        val adManager = activity.adManager
                        val listener = MainActionListener(activity, 1)
                        try {
                            dialogManager.activity = activity
                            val view = LayoutInflater.from(activity).inflate(R.layout.exit_ad_sheet, null)
                            // Both ad containers are stored on the shared manager, and the null
                            // check below requires both before any sheet is built.
                            dialogManager.adLayout = view.findViewById<LinearLayout>(R.id.ad_layout)
                            dialogManager.adFrame = view.findViewById<FrameLayout>(R.id.ad_frame)
                            val primaryButton = view.findViewById<Button>(R.id.btn_exit_primary)
                            val secondaryButton = view.findViewById<Button>(R.id.btn_exit_secondary)
                            val fallbackButton = view.findViewById<Button>(R.id.btn_exit_fallback)
                            // Rating stars, each one knows its position in the row
                            val stars = listOf(
                                view.findViewById<ImageView>(R.id.star_1),
                                view.findViewById<ImageView>(R.id.star_2),
                                view.findViewById<ImageView>(R.id.star_3),
                                view.findViewById<ImageView>(R.id.star_4),
                                view.findViewById<ImageView>(R.id.star_5),
                            )
                            stars.forEachIndexed { index, _ ->
                                stars[index].setOnClickListener(
                                    MultiClickListener(index, stars, activity, dialogManager, 1)
                                )
                            }
                            // Remote config chooses between the two-button layout and the single
                            // fallback button, so exactly one set is visible.
                            if (RemoteConfigManager.exitButtonsEnabled) {
                                fallbackButton.visibility = View.GONE
                                primaryButton.visibility = View.VISIBLE
                                secondaryButton.visibility = View.VISIBLE
                            } else {
                                fallbackButton.visibility = View.VISIBLE
                                primaryButton.visibility = View.GONE
                                secondaryButton.visibility = View.GONE
                            }
                            // If any of these four views is missing, no dialog is created and the
                            // back press has no visible effect.
                            if (dialogManager.adFrame != null && dialogManager.adLayout != null &&
                                primaryButton != null && secondaryButton != null
                            ) {
                                val bottomSheet = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
                                dialogManager.bottomSheetDialog = bottomSheet
                                bottomSheet.setCancelable(true)
                                secondaryButton.setOnClickListener(DialogButtonClickListener(listener, dialogManager, 6))
                                primaryButton.setOnClickListener(DialogButtonClickListener(listener, dialogManager, 1))
                                fallbackButton.setOnClickListener(DialogButtonClickListener(listener, dialogManager, 2))
                                dialogManager.bottomSheetDialog?.setContentView(view)
                                // Unlike the rating branch, this branch does not call show()
                                // directly; showing is left to showExitDialog with the activity's
                                // adManager.
                                dialogManager.showExitDialog(adManager)
                            }
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            2 -> {
                (host as MoreOptionsActivity).onBackButtonPressed()
            }
            3 -> {
                val activity = host as ServerListActivity
                activity.finish()
            }
            4 -> {
                val activity = host as SettingActivity
                // The caller learns through the result code whether the language changed:
                // RESULT_OK if it does, RESULT_CANCELED if not.
                if (VpnConfigBase.languageChanged)  activity.setResult(Activity.RESULT_OK) else  activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            5 -> {
                val activity = host as SplitTunnelingActivity
                activity.finish()
            }
            6 -> {
                val activity = host as StartActivity
                // On pager page 1, back clears KEY_FIRST_TIME_INSTALL and opens the next screen
                // before finishing; on any other page, the billing manager is reset and the
                // activity only finishes.
                if (activity.mActivityBinding.pager.currentItem == 1) {
                    if (PreferenceStore.instance == null) {
                        PreferenceStore.instance = PreferenceStore()
                    }
                    val pref = PreferenceStore.instance
                    checkNotNull(pref)
                    // Written before openNextScreen(true) runs.
                    pref.putBoolean("KEY_FIRST_TIME_INSTALL", false)
                    activity.openNextScreen(true)
                    activity.finish()
                } else {
                    if (BillingManager.instance == null) {
                        BillingManager.instance = BillingManager()
                    }
                    val billingManager = BillingManager.instance
                    checkNotNull(billingManager)
                    // Reset before finish, so it happens on every back press from a page other
                    // than 1.
                    billingManager.reset()
                    activity.finish()
                }
            }
            else -> {
                // Reached for any action outside 0 to 6, so the host must then be a
                // VpnReportActivity.
                val activity = host as VpnReportActivity
                activity.finish()
            }
        }
    }
}
