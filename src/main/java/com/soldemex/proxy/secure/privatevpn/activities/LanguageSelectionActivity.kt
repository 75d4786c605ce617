/*
 * Shows the language picker. It starts from the device language and restores the saved list
 * position from preferences. Unless ads were removed, it shows an ad slot. initViews fetches
 * remote config, logs the screen and sets up ads and back handling. loadData builds the list and
 * wires the done and back buttons. loadAd chooses a banner or a native ad from remote config, and
 * onResume calls it again.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LanguageAdapter
import app.ads.AdManager
import app.binding.RecyclerScreenBindingBase
import app.concurrent.AppHelper
import app.handlers.BackPressHandler
import app.handlers.BaseActivity
import app.handlers.InjectableActivity
import app.handlers.LanguageClickListener
import app.placement.AdPlaceholder
import app.vpn.config.VpnConfigBase
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import java.util.Locale

class LanguageSelectionActivity : InjectableActivity(0) {
    lateinit var mActivityBinding: RecyclerScreenBindingBase
    lateinit var mLanguageAdapter: LanguageAdapter
    /**
     * The list index of the chosen language, read from the "selectedLanguageIndex" preference in
     * loadData.
     */
    var selectedPosition = 0
    lateinit var selectedLanguageCode: String

    override fun createContentView(): View {
        mActivityBinding = RecyclerScreenBindingBase.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        // Starts as the device locale's language code, for example "en".
        selectedLanguageCode = Locale.getDefault().language.toString()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("Inner_lang_Scrn")

        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val store = PreferenceStore.instance!!
        // With "IS_AD_REMOVED" set, the ad card is hidden and no AdManager is created on this
        // path.
        if (store.preferences.getBoolean("IS_AD_REMOVED", false)) {
            mActivityBinding.cardView.visibility = View.GONE
        } else {
            mActivityBinding.cardView.visibility = View.VISIBLE
            adManager = AdManager(this)
            loadAd()
        }

        // Back presses go to BackPressHandler with this activity and the index 0, not to the
        // default finish.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 0))
    }

    override fun loadData() {
        mActivityBinding.recyclerView.setHasFixedSize(true)
        mActivityBinding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                this
            )
        )

        mLanguageAdapter =  LanguageAdapter()
        mActivityBinding.recyclerView.setAdapter(mLanguageAdapter)
        // The adapter reports language taps to an AppHelper built with this activity and the index
        // 1.
        mLanguageAdapter.languageListener = AppHelper(this, 1)

        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val store = PreferenceStore.instance!!
        // Defaults to 0 when no choice was saved, so the first list entry starts highlighted.
        selectedPosition = store.preferences.getInt("selectedLanguageIndex", 0)
        mLanguageAdapter.selectedPosition = selectedPosition
        // Done uses listener index 0 and back uses index 1.
        mActivityBinding.doneButton.setOnClickListener(
            LanguageClickListener(this, 0)
        )

        mActivityBinding.backButton.setOnClickListener(
            LanguageClickListener(this, 1)
        )

    }

    fun loadAd() {
        Log.d("ab_language", "loadAd: LanguageSelectionActivi")
        // Does nothing while adManager is null, which includes the ads-removed path in initViews.
        if (this.adManager != null) {
            Log.d("ab_language", "loadAd: LanguageSelectionActivi ad is not null")
            // A remote config switch decides whether this screen shows an ad at all. When it is
            // off, the card is hidden.
            if (RemoteConfigManager.languageScreenAdEnabled) {
                mActivityBinding.cardView.isVisible = true

                // Throws if baseActivity is null.
                val activity: BaseActivity = baseActivity!!
                val adFrame = mActivityBinding.container
                // Places a placeholder of the configured size in the container before the real ad
                // loads.
                AdPlaceholder.show(
                    activity,
                    adFrame,
                    RemoteConfigManager.languageScreenAdSize
                )

                // The configured size picks the ad kind. "banner" loads a banner, and any other
                // type loads a native ad of that type with the language-screen unit id.
                if (AdPlaceholder.typeOf(RemoteConfigManager.languageScreenAdSize) == "banner") {
                    adManager?.loadBannerAd(mActivityBinding.container)
                } else {

                    adManager?.loadNativeAd(
                        RemoteConfigManager.languageScreenAdUnitId,
                        AdPlaceholder.typeOf(RemoteConfigManager.languageScreenAdSize),
                        mActivityBinding.container
                    )
                }
            } else {
                mActivityBinding.cardView.isVisible = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the ad slot is loaded again each time the screen returns to the
        // foreground.
        loadAd()
    }
}
