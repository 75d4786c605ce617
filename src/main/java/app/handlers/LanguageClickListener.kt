/*
 * Handles the language screen's two buttons: kind 0 saves the chosen language code and list
 * position through PreferenceStore, raises VpnConfigBase.languageChanged and closes the activity,
 * while any other kind only logs a back event and closes it. Both paths create the AppHelper and
 * PreferenceStore singletons first so the static calls after them find an instance.
 */
package app.handlers

import android.view.View
import com.soldemex.proxy.secure.privatevpn.activities.LanguageSelectionActivity
import app.concurrent.AppHelper
import app.vpn.config.VpnConfigBase
import app.remote.PreferenceStore

class LanguageClickListener(private val activity: LanguageSelectionActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("inner_app_language_continue_btn")
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.putString("KEY_LANGUAGE_SELECTION", activity.selectedLanguageCode)
                // The flag is raised only on the continue path, so backing out leaves it as it
                // was.
                VpnConfigBase.languageChanged = true
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.putInt(activity.selectedPosition, "selectedLanguageIndex")
                activity.finish()
            }
            else -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("inner_app_language_back_btn")
                activity.finish()
            }
        }
    }
}
