/*
 * Runs the options menu screen. On entry it logs analytics, copies the server and IpInfo extras it
 * was opened with into fields, and wires menu items and back handling to helper objects. loadData
 * shows the privacy-options row only when the consent SDK reports it as required, and it hides the
 * premium row when ads are removed. onResume applies a pending language change, first reading the
 * stored choice and then finishing the screen. Two activity-result launchers are registered as
 * field initializers, and releaseAds hides the premium row and tears down the ad manager.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.BundleCompat
import androidx.core.os.LocaleListCompat
import androidx.databinding.DataBindingUtil
import app.binding.ToolbarBindingBase
import app.concurrent.AppHelper
import app.handlers.BackPressHandler
import app.handlers.BaseActivity
import app.handlers.MoreOptionsResultCallback
import app.handlers.MoreOptionsUpgradeNavigator
import app.remote.PreferenceStore
import app.support.AnalyticsConsentUpdater
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.model.IpInfo
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import de.blinkt.openvpn.core.Global
import pk.farimarwat.speedtest.models.STProvider
import pk.farimarwat.speedtest.models.STServer
import java.util.Locale

class MoreOptionsActivity : BaseActivity() {

    /**
     * Equal to Activity.RESULT_CANCELED, so the caller sees a back press as a cancelled result.
     */
    private val RESULT_NONE = 0
    lateinit var mActivityBinding: ToolbarBindingBase
    var serverUrl: String? = null
    var serverProvider: STProvider? = null
    var server: STServer? = null
    var ipInfo: IpInfo? = null

    /**
     * Registering during construction meets the rule that result launchers must be registered
     * before the activity reaches STARTED. Each launcher gets its own MoreOptionsResultCallback
     * instance.
     */
    val premiumLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MoreOptionsResultCallback(this, 0)
    )

    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MoreOptionsResultCallback(this, 1)
    )

    /**
     * Logs the back tap, sets RESULT_NONE as the result for the caller and closes the screen.
     */
    fun onBackButtonPressed() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("menu_back_btn")
        setResult(RESULT_NONE)
        finish()
    }

    override fun createContentView(): View {
        val viewDataBinding = DataBindingUtil.inflate<ToolbarBindingBase>(layoutInflater, R.layout.activity_more_options,null, false, DataBindingUtil.getDefaultComponent())
        this.mActivityBinding = viewDataBinding
        return viewDataBinding.getRoot()
    }

    override fun initViews() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logViewItem("Menu_scrn")
        mActivityBinding.optionsMenu.setItemHandler(MoreOptionsUpgradeNavigator(this))
        val bundle = intent.extras
        // Without extras, all four fields stay null. serverUrl falls back to an empty string only
        // when extras exist but lack the key.
        bundle?.let {
            serverUrl = it.getString("serverUrl", "")
            // From API 33 the typed BundleCompat lookup is used; older versions use the untyped
            // getParcelable, whose type is inferred from the field being assigned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                serverProvider = BundleCompat.getParcelable(it, "serverProvider", STProvider::class.java)
                server = BundleCompat.getParcelable(it, "keyServerStserver", STServer::class.java)
                ipInfo = BundleCompat.getParcelable(it, "KEY_IP_INFO", IpInfo::class.java)
            } else {
                serverProvider = it.getParcelable("serverProvider")
                server = it.getParcelable("keyServerStserver")
                ipInfo = it.getParcelable("KEY_IP_INFO")
            }
        }
        val callback = BackPressHandler(this, 2)
        // Passing this as the lifecycle owner ties the callback to the activity, so it is removed
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun loadData() {
        if (AnalyticsConsentUpdater.instance == null) {
            AnalyticsConsentUpdater.instance = AnalyticsConsentUpdater()
        }
        val consentManager = AnalyticsConsentUpdater.instance!!
        // The consent information is created once and then shared through the AnalyticsConsentUpdater
        // singleton.
        if (consentManager.consentInformation == null) {
            consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this)
        }
        // Non-null here because the block above fills it on first use.
        val consentInformation = consentManager.consentInformation!!
        // The privacy-options row is only ever made visible here, never hidden, so its default visibility
        // comes from the layout.
        if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            mActivityBinding.optionsMenu.privacyOptionsLayout.visibility = View.VISIBLE
        }
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val store = PreferenceStore.instance!!
        // The key defaults to false, so unless ads were removed the premium row keeps the
        // visibility set in the layout.
        if (store.preferences.getBoolean("IS_AD_REMOVED", false)) {
            mActivityBinding.optionsMenu.premiumLayout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so the new language is applied once per change even though
        // the activity then finishes.
        if (VpnConfigBase.languageChanged) {
            VpnConfigBase.languageChanged = false
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            val store = PreferenceStore.instance!!
            val language = store.preferences.getString("KEY_LANGUAGE_SELECTION", "en")!!
            // From API 33, setApplicationLocales applies the stored tag, for example "fr", through
            // AppCompat, and the same value is written back. Below API 33 the process default
            // locale and this activity's resources are updated by hand, and MainActivity is
            // launched before the screen finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val forLanguageTags = LocaleListCompat.forLanguageTags(language)
                AppCompatDelegate.setApplicationLocales(forLanguageTags)
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.putString("KEY_LANGUAGE_SELECTION", language)
            } else {
                val locale = Locale(language)
                Locale.setDefault(locale)
                val configuration = resources.configuration
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, resources.displayMetrics)
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.putString("KEY_LANGUAGE_SELECTION", language)
                launchActivity(MainActivity::class.java, null)
            }
            // Finishing happens on both paths, so a language change always closes the menu.
            finish()
        }
    }

    /**
     * After the first call adManager is null, so repeat calls only hide the view and call stopAppOpenAds().
     */
    fun releaseAds() {
        mActivityBinding.optionsMenu.premiumLayout.visibility = View.GONE
        if (adManager != null) {
            adManager?.pause()
            adManager?.destroy()
            adManager = null
        }
        (application as Global).stopAppOpenAds()
    }
}
