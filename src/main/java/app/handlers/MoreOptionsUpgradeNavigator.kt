package app.handlers

import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.MoreOptionsActivity
import com.soldemex.proxy.secure.privatevpn.activities.PremiumActivity

class MoreOptionsUpgradeNavigator(
    val activity: MoreOptionsActivity
)
{
    /**
     * Logs the tap, then opens the premium screen through premiumLauncher, so its result comes
     * back to this activity.
     */
    fun openUpgrade()
    {
        if (AppHelper.instance == null)
        {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("menu_upgrade_btn")
        activity.launchForResult(activity.premiumLauncher, PremiumActivity::class.java)
    }
}
