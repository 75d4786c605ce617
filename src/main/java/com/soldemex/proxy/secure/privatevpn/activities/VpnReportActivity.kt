/*
 * Shows a summary of a VPN session. initViews copies the session statistics from intent extras and
 * the server's flag, IP, country and protocol from PreferenceStore into the fields. loadData then
 * writes the fields into the views, decrypting the stored IP with AESEncryptionUtil, and sets up
 * the ad card unless ads were removed. The fields act as the handoff between the two methods, so
 * loadData shows their defaults for anything initViews did not fill.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import app.util.AppUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ads.AdManager
import app.binding.ReportBinding
import app.concurrent.AppHelper
import app.handlers.BackPressHandler
import app.handlers.InjectableActivity
import app.handlers.VpnReportActivityHolder
import app.placement.AdPlaceholder
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil

class VpnReportActivity : InjectableActivity(7) {

    lateinit var mActivityBinding: ReportBinding
    /**
     * These empty defaults remain and are shown when the activity starts without extras.
     */
    var networkName: String = ""
    var totalTime = ""
    var avgDownSpeed = ""
    var avgUpSpeed = ""
    var avgPing: String? = ""
    /**
     * Stays 0 without extras; setImageResource(0) leaves both flag views without an image.
     */
    var flagResId = 0
    var ipAddress = ""
    var countryName = ""
    var protocolName = ""


    override fun createContentView(): View {
        mActivityBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_vpn_report, null, false, DataBindingUtil.getDefaultComponent()
        )
        return mActivityBinding.root
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("Report_scrn")
        mActivityBinding.handler = VpnReportActivityHolder(this)
        val bundle = intent.extras
        // Preference-backed details are read only inside this branch, so without extras they also
        // keep their defaults.
        if (bundle != null) {
            networkName = bundle.getString("networkName", "")
            totalTime = bundle.getString("totalTime", "")
            avgDownSpeed = bundle.getString("avgDownSpeed", "")
            avgUpSpeed = bundle.getString("avgUpSpeed", "")
            avgPing = bundle.getString("avgPing", "")
            // An empty or missing KEY_FLAG is passed to getFlagResource as an empty string.
            flagResId = AppUtils.getFlagResource(
                PreferenceStore.getInstance()!!.preferences.getString(
                    "KEY_FLAG",
                    ""
                )
            )
            ipAddress = PreferenceStore.getInstance()!!.preferences.getString("KEY_IP_ADDRESS", "")
                .toString()
            countryName = PreferenceStore.getInstance()!!.preferences.getString("KEY_COUNTRY_NAME", "")
                .toString()
            protocolName = PreferenceStore.getInstance()!!.preferences.getString("KEY_PROTOCOL", "")
                .toString()
        }

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 7))
    }

    override fun loadData() {
        mActivityBinding.headerFlag.setImageResource(flagResId)
        mActivityBinding.countryFlag.setImageResource(flagResId)
        mActivityBinding.countryText.text = countryName
        mActivityBinding.protocolText.text = protocolName
        // KEY_IP_ADDRESS holds the address in encrypted form; it is decrypted only for display,
        // and the field keeps the stored value.
        mActivityBinding.ipText.text = AESEncryptionUtil.decrypt(ipAddress)
        mActivityBinding.durationText.text = totalTime
        mActivityBinding.avgDownloadText.text = avgDownSpeed
        mActivityBinding.avgUploadText.text = avgUpSpeed
        mActivityBinding.avgPingText.text = avgPing
        mActivityBinding.networkText.text = networkName
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // Same ad-removal rule as initViews in the split-tunneling screen: a true value hides the
        // card and creates no AdManager.
        if (PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)) {
            mActivityBinding.card.visibility = View.GONE
        } else {
            mActivityBinding.card.visibility = View.VISIBLE
            // Created in loadData here, so the loadBannerAd call in onResume does nothing until
            // loadData has set adManager.
            adManager = AdManager(this)
            loadBannerAd()
        }
    }

    override fun onResume() {
        super.onResume()
        loadBannerAd()
    }

    fun loadBannerAd() {
        adManager?.let {
            // Controlled by the report-screen remote keys, which are independent of the other
            // screens' ad settings.
            if (RemoteConfigManager.reportAdEnabled) {
                mActivityBinding.card.visibility = View.VISIBLE
                AdPlaceholder.show(
                    baseActivity!!,
                    mActivityBinding.container,
                    RemoteConfigManager.reportAdSize
                )
                // A size whose type is "banner" loads a banner into the container; any other type
                // name is passed to loadNativeAd together with reportAdUnitId.
                if (AdPlaceholder.typeOf(RemoteConfigManager.reportAdSize) == "banner") {
                    adManager?.loadBannerAd(mActivityBinding.container)
                } else {
                    adManager?.loadNativeAd(
                        RemoteConfigManager.reportAdUnitId,
                        AdPlaceholder.typeOf(RemoteConfigManager.reportAdSize),
                        mActivityBinding.container
                    )
                }
            } else {
                mActivityBinding.card.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG_VALUE = 0
    }
}
