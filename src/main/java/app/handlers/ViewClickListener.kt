/*
 * Serves several click handlers chosen by kind, with target cast to the type that kind expects, so
 * a wrong pairing throws ClassCastException on click. Kinds 0 to 2 close a screen, and kinds 0 and
 * 1 log an analytics event first. Kind 3 navigates using the given directions, and kind 4 commits
 * the first-run language choice. Kinds outside 0 to 4 do nothing.
 */
package app.handlers

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.splash.LanguageFragment
import com.soldemex.proxy.secure.privatevpn.activities.AboutActivity
import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity
import com.soldemex.proxy.secure.privatevpn.activities.TermsServiceActivity
import java.util.Locale

class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("about_us_back_btn")
                val activity = target as AboutActivity
                // Closes the screen after the event has been logged.
                activity.finish()
            }
            1 -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("my_ip_location_back_btn")
                val activity = target as LocationActivity
                activity.finish()
            }
            2 -> {
                val activity = target as TermsServiceActivity
                activity.finish()
            }
            3 -> {
                val action = target as NavDirections
                // Throws if the click delivers a null view; otherwise the nav controller is found
                // from the clicked view's hierarchy.
                Navigation.findNavController(view!!).navigate(action)
            }
            4 -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("firstLanguage_continue_btn")
                val fragment = target as LanguageFragment
                val context = fragment.requireContext()
                val selectedCode = fragment.selectedLanguageCode
                // Applies the chosen code at once, both as the JVM default and in this context's
                // resource configuration, as BaseActivity's fallback path does.
                val newLocale = Locale(selectedCode)
                Locale.setDefault(newLocale)
                val configuration = context.resources.configuration
                configuration.setLocale(newLocale)
                @Suppress("deprecation")
                context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                // Saves the language code, the list position and a cleared first-install flag;
                // BaseActivity reads KEY_LANGUAGE_SELECTION again in every onCreate.
                PreferenceStore.instance!!.putString("KEY_LANGUAGE_SELECTION", selectedCode)
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.putInt(fragment.selectedPosition, "selectedLanguageIndex")
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.putBoolean("KEY_FIRST_TIME_INSTALL", false)
                // These safe casts mean that if the host is not a StartActivity, the preferences
                // are still saved, but no next screen opens and nothing finishes.
                val startActivity = fragment.activity as? StartActivity
                startActivity?.openNextScreen(true)
                (fragment.activity as? StartActivity)?.finish()
            }
        }
    }
}
