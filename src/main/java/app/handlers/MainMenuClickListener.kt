/*
 * Handles taps on the main screen's menu buttons. Types 0 and 1 both open the premium screen. Any
 * other type logs an event and opens the more-options screen for a result, passing along the
 * current server state.
 */
package app.handlers

import android.os.Bundle
import android.view.View
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import com.soldemex.proxy.secure.privatevpn.activities.MoreOptionsActivity

class MainMenuClickListener(
    private val activity: MainActivity,
    private val menuType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (menuType) {
            0 -> activity.openPremium()
            1 -> activity.openPremium()
            else -> {
                // Menu button: open more options
                if (AppHelper.instance == null) {
                    // Created on first use, so the event log below has an instance.
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("home_menu_btn")
                // Carries the current config URL, IP info, provider and server to the next screen
                // under these keys.
                val bundle = Bundle().apply {
                    putString("serverUrl", activity.currentConfig)
                    putParcelable("KEY_IP_INFO", activity.ipInfo)
                    putParcelable("serverProvider", activity.provider)
                    putParcelable("keyServerStserver", activity.server)
                }

                // Set before launching, so it is already true when the result comes back.
                activity.shouldShowReport=true
                activity.launchForResultWithExtras(
                    activity.profileLauncher,
                    MoreOptionsActivity::class.java,
                    bundle
                )
            }
        }
    }
}
