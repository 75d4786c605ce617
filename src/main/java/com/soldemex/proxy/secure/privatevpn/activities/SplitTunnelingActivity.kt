/*
 * Runs the per-app VPN selection screen. initViews sets up the click handler holder, the
 * ViewModel, back handling and, unless ads were removed, an AdManager and the ad card. loadData
 * then attaches an AppListAdapter, launches the app-loading block on an IO coroutine scope, and
 * listens to the search field. Both methods read mActivityBinding, so createContentView must have
 * run before them. Every coroutine in coroutineScope is a child of job, so cancelling job in
 * onDestroy stops any load still running.
 */
package com.soldemex.proxy.secure.privatevpn.activities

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
import app.vpn.config.VpnConfigBase
import android.graphics.PorterDuff
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ClickCallback
import app.data.AppInfoDao
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.soldemex.proxy.secure.privatevpn.R

class SplitTunnelingActivity : InjectableActivity(5), ClickCallback {
    lateinit var mActivityBinding: ServerListBinding
    lateinit var viewModel: SplitTunnelingViewModel
    lateinit var mSplitTunnelAdapter: AppListAdapter
    lateinit var mAppInfoDao: AppInfoDao
    var appList: List<AppInfo> = ArrayList()
    /**
     * Parent of coroutineScope; onDestroy cancels this one Job to cancel every coroutine launched
     * from the scope.
     */
    val job = Job()
    /**
     * Work launched here runs on IO threads rather than the main thread, with job as its parent.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO.plus(job))
    /**
     * LinkedHashMap keeps entries in insertion order; each String key maps to a Job, and the map
     * is emptied in onDestroy.
     */
    val selectedApps = LinkedHashMap<String, Job>()

    // Resolved on first use; hides the soft keyboard when the search is reset
    val inputMethodManager: Lazy<InputMethodManager> = lazy { getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun createContentView(): View {
        mActivityBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_split_tunneling, null, false, DataBindingUtil.getDefaultComponent()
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
            PreferenceStore.instance = PreferenceStore()
        }
        // When ads are removed, the card is hidden and no AdManager is created here, so
        // loadBannerAd does nothing while adManager stays null.
        if (PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)) {
            mActivityBinding.card.visibility = View.GONE
        } else {
            mActivityBinding.card.visibility = View.VISIBLE
            adManager = AdManager(this)
            loadBannerAd()
        }
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 5))
    }

    override fun loadData() {
        // Initialize the RecyclerView and its adapter
        val recyclerView = mActivityBinding.recyclerView
        // Tells the RecyclerView that content changes will not change its own size, so it can skip
        // a full relayout.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Create the adapter
        mSplitTunnelAdapter = AppListAdapter()

        // Set the adapter
        recyclerView.adapter = mSplitTunnelAdapter
        // Item events from the adapter come back through this activity's ClickCallback
        // implementation.
        mSplitTunnelAdapter.mSplitTunnelSelectionListener = this

        val loadSwitcher = AppsLoadSwitcher(this)
        // The adapter is created and attached above this launch, so mSplitTunnelAdapter is already
        // initialized by the time the coroutine runs.
        coroutineScope.launch(block = loadSwitcher)

        val search: TextView = mActivityBinding.searchEdit
        search.addTextChangedListener(SearchTextWatcher(this, 1))
    }



    override fun onDestroy() {
        // Cancel loads first so no child coroutine keeps running after the activity is gone.
        job.cancel(null)
        selectedApps.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        loadBannerAd()
    }

    /**
     * The flag works inverted to the name. true hides the list and shows emptyText, and false
     * shows the list and hides emptyText.
     */
    fun showAppList(show: Boolean) {
        if (show) {
            mActivityBinding.recyclerView.visibility = View.GONE
            mActivityBinding.emptyText.visibility = View.VISIBLE
        } else {
            mActivityBinding.recyclerView.visibility = View.VISIBLE
            mActivityBinding.emptyText.visibility = View.GONE
        }
    }

    fun loadBannerAd() {
        // Runs only when adManager is non-null, so it cannot show an ad if initViews skipped ad
        // setup.
        adManager?.let {
            // The remote flag can still hide the card after initViews made it visible.
            if (RemoteConfigManager.splitsScreenAdEnabled) {
                mActivityBinding.card.visibility = View.VISIBLE
                AdPlaceholder.show(
                    baseActivity!!,
                    mActivityBinding.container,
                    RemoteConfigManager.splitsScreenAdSize
                )
                // The configured size decides the loader. For example, a size whose type is
                // "banner" goes to loadBannerAd, and any other type name is passed as-is to
                // loadNativeAd with the unit id.
                if (AdPlaceholder.typeOf(RemoteConfigManager.splitsScreenAdSize) == "banner") {
                    adManager?.loadBannerAd(mActivityBinding.container)
                } else {
                    adManager?.loadNativeAd(
                        RemoteConfigManager.splitsScreenAdUnitId,
                        AdPlaceholder.typeOf(RemoteConfigManager.splitsScreenAdSize),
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

        /**
         * Takes the activity explicitly so it can be called statically. setText("") below also
         * triggers the SearchTextWatcher added in loadData, because watchers fire on programmatic
         * text changes.
         */
        @JvmStatic
        fun resetSearch(activity: SplitTunnelingActivity) {
            // Hide search bar
            activity.mActivityBinding.searchEdit.visibility = View.GONE
            // Show subtitle
            activity.mActivityBinding.titleText.visibility = View.VISIBLE
            // Reset icon color
            activity.mActivityBinding.searchIcon.setColorFilter(
                ContextCompat.getColor(
                    activity.baseActivity!!, R.color.secondary_text
                ), PorterDuff.Mode.SRC_ATOP
            )
            // Clear focus from search bar
            activity.mActivityBinding.searchEdit.clearFocus()
            // Clear search text
            activity.mActivityBinding.searchEdit.setText("")
            // Hide the keyboard
            val inputMethodManager = activity.inputMethodManager.value
            // Flags 0 hide the keyboard unconditionally. Reading the lazy value above resolves the
            // system service only on the first reset.
            inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }
}
