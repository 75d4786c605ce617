/*
 * Runs the settings screen. initViews binds SettingsUpgradeHandler as the layout model and adds a
 * back handler. loadData then reads IS_AD_REMOVED to decide whether the premium layout and an
 * AdManager appear. Two activity-result launchers route their results to SettingsResultCallback
 * with codes 0 and 1. While VpnConfigBase.languageChanged is set, every resume finishes the screen
 * with RESULT_OK.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import app.ads.AdManager
import app.binding.FooterBinding
import app.concurrent.AppHelper
import app.handlers.BackPressHandler
import app.handlers.InjectableActivity
import app.handlers.SettingsResultCallback
import app.handlers.SettingsUpgradeHandler
import app.remote.PreferenceStore
import app.vpn.config.VpnConfigBase

import de.blinkt.openvpn.core.Global

/**
 * Settings screen.
 */
class SettingActivity : InjectableActivity(4) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mActivityBinding: FooterBinding
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val languageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 0)
    )

    val premiumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 1)
    )

    override fun createContentView(): View {
        mActivityBinding = FooterBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logViewItem("Settings_scrn")

        mActivityBinding.model = SettingsUpgradeHandler(this)

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 4))
    }

    /**
     * Creates the PreferenceStore singleton on demand before its preferences are read.
     */
    override fun loadData() {
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // With ads removed, premiumLayout is hidden and Global.stopAppOpenAds() runs. Otherwise premiumLayout is shown and
        // an AdManager is created.
        if (PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)) {
            disableAds()
        } else {
            mActivityBinding.premiumLayout.visibility = View.VISIBLE
            adManager = AdManager(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Once VpnConfigBase.languageChanged is true, every resume closes this screen with RESULT_OK.
        if (VpnConfigBase.languageChanged) {
            setResult(RESULT_OK)
            finish()
        }
    }


    /**
     * Hides the premium section and stops app-open ads. The cast needs the running Application to
     * be a Global.
     */
    fun disableAds() {
        mActivityBinding.premiumLayout.visibility = View.GONE
        (application as Global).stopAppOpenAds()
    }
}
