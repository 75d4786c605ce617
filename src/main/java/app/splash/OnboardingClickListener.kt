/*
 * Shared click handler for the splash buttons, with mode choosing the action. Mode 0 logs an event
 * and opens the privacy policy in a browser. Mode 1 logs the agree event and posts DispatchTask
 * mode 10 on the main looper after 700 ms. Any other mode shows the no-internet dialog, whose
 * callback runs SplashAdCallback mode 0.
 */
package app.splash

import android.os.Handler
import android.util.Log
import android.view.View
import app.concurrent.AppHelper
import app.tasks.DispatchTask

class OnboardingClickListener(
    private val owner: SplashFragment, private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (mode) {
            0 -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("spash_privacy_policies_btn")

                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.openUrl(
                    owner.requireContext(),
                    "https://policies.example/privacy-policy.html"
                )
            }

            1 -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("splash_agree_and_continue_btn")

                Handler(owner.requireActivity().mainLooper).postDelayed(
                    DispatchTask(owner, 10), 700
                )
            }

            else -> {

                // The dialog needs the activity, and requireActivity throws once the fragment is
                // detached, so nothing happens then.
                if (owner.isAdded) {
                    Log.d("ab_start", "initViews: btnContinueSecond")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }

                    val activity = owner.requireActivity()
                    AppHelper
                        .showNoInternetDialog(activity, SplashAdCallback(owner, 0)::execute)
                }
            }
        }
    }


}
