package app.handlers

import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.PremiumActivity
import com.soldemex.proxy.secure.privatevpn.activities.SettingActivity

class SettingsUpgradeHandler(
    val settingsActivity: SettingActivity,
) {
    /**
     * Logs the tap, then opens PremiumActivity through premiumLauncher so the settings screen
     * gets its result.
     */
    fun openUpgradeScreen() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("settings_upgrade_btn")
        settingsActivity.launchForResult(
            settingsActivity.premiumLauncher,
           PremiumActivity::class.java
        )
    }
}
