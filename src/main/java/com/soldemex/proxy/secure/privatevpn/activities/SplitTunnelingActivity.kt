package com.soldemex.proxy.secure.privatevpn.activities

import app.helpers.SpeedTestListener
import app.adapter.AppListAdapter
import app.ads.AdManager
import app.binding.ServerListBinding
import app.concurrent.AppHelper
import app.handlers.AppsLoadSwitcher
import app.handlers.BackPressHandler
import app.handlers.InjectableActivity
import app.handlers.SearchTextWatcher
import app.handlers.SplitTunnelingActivityHolder
import app.network.SplitTunnelingViewModel
import app.placement.AdPlaceholder
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import app.util.LazyFactory
import app.vpn.config.VpnConfigBase
import android.graphics.PorterDuff
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.AdCallbackListener
import app.async.CoroutineLauncher
import app.dispatch.IoDispatcher
import app.data.AppInfoDao
import android.content.SharedPreferences
import com.soldemex.proxy.secure.privatevpn.R

/**
 * Screen for picking apps. The app list loads on coroutineScope, which is bound to job so that
 * onDestroy can cancel it.
 */
class SplitTunnelingActivity : InjectableActivity(5), AdCallbackListener {
    lateinit var mActivityBinding: ServerListBinding
    lateinit var viewModel: SplitTunnelingViewModel
    lateinit var mSplitTunnelAdapter: AppListAdapter
    var appInfo: AppInfoDao? = null
    var appList: List<AppInfoDao> = ArrayList()
    val job = CoroutineLauncher.createJob()
    /**
     * Work here runs on the IO dispatcher and is a child of job, so job.cancel stops every load
     * started from this activity.
     */
    val coroutineScope = CoroutineLauncher.createScope(IoDispatcher.dispatcher.plus(job))
    /**
     * LinkedHashMap keeps the order in which entries were added. It is emptied in onDestroy.
     */
    val selectedApps = LinkedHashMap<String, String>()

    // Resolved on first use; hides the soft keyboard when the search is reset
    val inputMethodManager: Lazy<InputMethodManager> = LazyFactory.create(SpeedTestListener(this, 3))

    override fun createContentView(): View {
        mActivityBinding = DataBindingUtil.inflate(
            layoutInflater, 2131558441, null, false, DataBindingUtil.getDefaultComponent()
        )
        return mActivityBinding.root
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("Vpn_for_Apps_scrn")
        mActivityBinding.handler = SplitTunnelingActivityHolder(this)
        // Initialize the ViewModel
        viewModel = ViewModelProvider(this)[SplitTunnelingViewModel::class.java]
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore(18)
        }
        // When ads are removed, adManager is never created here, so loadBannerAd, including the
        // call from onResume, does nothing.
        if ((PreferenceStore.instance!!.prefs as SharedPreferences).getBoolean("IS_AD_REMOVED", false)) {
            mActivityBinding.card.visibility = View.GONE
        } else {
            mActivityBinding.card.visibility = View.VISIBLE
            adManager = AdManager(this)
            loadBannerAd()
        }
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 5))
    }

    override fun loadData() {
        // Initialize the RecyclerView and its adapter
        val recyclerView = mActivityBinding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Create the adapter
        mSplitTunnelAdapter = AppListAdapter()

        // Set the adapter
        recyclerView.adapter = mSplitTunnelAdapter
        mSplitTunnelAdapter.listener = this

        val loadSwitcher = AppsLoadSwitcher(this, null)
        // The app list loads off the main thread. If the activity is destroyed first, the load is
        // cancelled with job.
        CoroutineLauncher.launch(coroutineScope, null, loadSwitcher, 3)

        val search: TextView = mActivityBinding.edtSearchServer
        search.addTextChangedListener(SearchTextWatcher(this, 1))
    }



    override fun onDestroy() {
        // Cancelled first so that no list load still running outlives the activity and its views.
        job.cancel(null)
        selectedApps.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        loadBannerAd()
    }

    /**
     * The flag works inverted to the name. true hides the list and shows titleText, and false
     * shows the list and hides titleText.
     */
    fun showAppList(show: Boolean) {
        if (show) {
            mActivityBinding.recyclerView.visibility = View.GONE
            mActivityBinding.titleText.visibility = View.VISIBLE
        } else {
            mActivityBinding.recyclerView.visibility = View.VISIBLE
            mActivityBinding.titleText.visibility = View.GONE
        }
    }

    /**
     * This does nothing while adManager is null. The remote config flag can still hide the card
     * that initViews made visible. A config typed "banner" loads a banner, and any other type is
     * passed on to loadNativeAd.
     */
    fun loadBannerAd() {
        adManager?.let {
            if (RemoteConfigManager.fetchCompletedFlag) {
                mActivityBinding.card.visibility = View.VISIBLE
                AdPlaceholder.show(
                    baseActivity!!,
                    mActivityBinding.adplaceholderFl,
                    RemoteConfigManager.fetchTimeoutSeconds
                )
                if (AdPlaceholder.typeOf(RemoteConfigManager.fetchTimeoutSeconds) == "banner") {
                    adManager?.loadBannerAd(mActivityBinding.adplaceholderFl)
                } else {
                    adManager?.loadNativeAd(
                        RemoteConfigManager.splashAdUnitId,
                        AdPlaceholder.typeOf(RemoteConfigManager.fetchTimeoutSeconds),
                        mActivityBinding.adplaceholderFl
                    )
                }
            } else {
                mActivityBinding.card.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG_VALUE = 0

        /**
         * Returns the search UI to its idle state. Setting the text to empty also notifies the
         * attached SearchTextWatcher.
         */
        @JvmStatic
        fun resetSearch(activity: SplitTunnelingActivity) {
            // Hide search bar
            activity.mActivityBinding.edtSearchServer.visibility = View.GONE
            // Show subtitle
            activity.mActivityBinding.subtitleText.visibility = View.VISIBLE
            // Reset icon color
            activity.mActivityBinding.searchIcon.setColorFilter(
                ContextCompat.getColor(
                    activity.baseActivity!!, R.color.secondary_text
                ), PorterDuff.Mode.SRC_ATOP
            )
            // Clear focus from search bar
            activity.mActivityBinding.edtSearchServer.clearFocus()
            // Clear search text
            activity.mActivityBinding.edtSearchServer.setText("")
            // Hide the keyboard
            val inputMethodManager = activity.inputMethodManager.value
            // Focus was just cleared, so the decor view's window token is used rather than the
            // search field's.
            inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }
}
