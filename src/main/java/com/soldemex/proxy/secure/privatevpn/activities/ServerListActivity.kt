/*
 * Displays the list of VPN servers taken from FilteredServers, with category tabs, a search field
 * and an optional ad card. initViews sets up the shared singletons, the view model, the binding
 * model and the ad card. loadData then wires the adapter, search watcher and back handler, fills
 * the list through setInitialData, and registers this activity with the Firebase helper for status
 * updates. serverList holds the currently available servers, and filterByCategory and
 * onServerStatusChanged give the adapter the slice that matches selectedCategory. Status callbacks
 * remove full servers and restore available ones from FilteredServers, and onDestroy drops the
 * registration.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import callbacks.ServerDataHandler

import app.concurrent.AppHelper

import app.handlers.BackPressHandler
import app.handlers.FunctionObserver
import app.handlers.InjectableActivity
import app.handlers.SearchTextWatcher
import app.handlers.ServerListActivityHolder

import app.remote.PreferenceStore

import app.adapter.ListFilter
import app.adapter.ServerListAdapter

import app.ads.AdManager

import app.placement.AdPlaceholder

import app.binding.ListScreenBinding2

import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel

import app.support.FirebaseServerHelper
import app.support.RemoteConfigManager

import listeners.ServerStatusListener

import app.billing.ServerCategory

import app.vpn.config.VpnConfigBase

import app.servers.FilteredServers

/**
 * Implements ServerStatusListener so the Firebase helper can push a map of server names to "is
 * full" flags into onServerStatusChanged.
 */
class ServerListActivity : InjectableActivity(3), ServerStatusListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mServerListAdapter: ServerListAdapter
    /**
     * Available servers for every tab. The All tab hands this same list to the adapter, while
     * Streaming and Gaming receive filtered copies of it.
     */
    var serverList = arrayListOf<ServerData>()
    /**
     * Compared directly with ServerData.category when slicing serverList. "All" means no category
     * filter.
     */
    var selectedCategory = "All"
    lateinit var mActivityBinding: ListScreenBinding2
    lateinit var mViewModel: ServerDataViewModel
     /**
      * Resolved on first use, once the activity has a context to ask for the system service.
      */
     val inputMethodManager by lazy { getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    var selectedServer: ServerData? = null
    /**
     * Must be assigned before loadData runs, because loadData and onDestroy dereference it and a
     * lateinit read before assignment throws.
     */
    lateinit var mFirebaseHelper: FirebaseServerHelper


    /**
     * Every later method reads mActivityBinding, so this inflation has to happen before any of
     * them.
     */
    override fun createContentView(): View {
        mActivityBinding =
            ListScreenBinding2.inflate(layoutInflater)
        return mActivityBinding.root
    }

    /**
     * Creates the AppHelper and PreferenceStore singletons if they are absent. When IS_AD_REMOVED
     * is true, no AdManager is created, so later loadAds calls do nothing.
     */
    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logViewItem("Servers_scrn")
        mViewModel = ViewModelProvider(this)[ServerDataViewModel::class.java]
        mActivityBinding.model =
            ServerListActivityHolder(this)
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        if (PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)){
            mActivityBinding.card.visibility = View.GONE
        }else{
            mActivityBinding.card.visibility = View.VISIBLE
            adManager = AdManager(this)
            loadAds()
        }


    }

    /**
     * Observes serverData through ServerDataHandler. It then creates the adapter with empty lists,
     * so the later replace and removeAll calls always have lists to work on.
     */
    override fun loadData() {
        mViewModel.serverData.observe(
            this,
            FunctionObserver(1, ServerDataHandler(this, 1))
        )

        // Tells RecyclerView that content changes do not change the list view's own size.
        mActivityBinding.list.setHasFixedSize(true)
        mActivityBinding.list.layoutManager = LinearLayoutManager(this)
        mServerListAdapter = ServerListAdapter().apply {
            servers = ArrayList()
            filteredServers = ArrayList()
            showIpAddress = true
        }
        mActivityBinding.list.adapter = mServerListAdapter
        mServerListAdapter.helper = AppHelper(this, 4)

        // Guarded again so the log line below never dereferences a null store.
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        Log.d(
            "ab_server_list_activity",
            "setupPreference: selectedServerId:${PreferenceStore.instance!!.preferences.getInt("KEY_SELECTED_SERVER_ID", 0)}"
        )
        mActivityBinding.input.addTextChangedListener(SearchTextWatcher(this, 0))
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))
        // Must come after the adapter is created, because setInitialData calls replaceServers on
        // it.
        setInitialData()
        // Register this activity as listener for Firebase updates
        val firebaseHelperInstance = mFirebaseHelper
        // The contains check stops a repeated loadData call from registering this activity twice.
        if (!firebaseHelperInstance.pendingRegistrations.contains(this)) {
            firebaseHelperInstance.pendingRegistrations.add(this)
        }
        mFirebaseHelper.listenForServerStatus()
    }
    /**
     * If FilteredServers.servers is null, nothing changes, not even visibility. For example, 0
     * servers hides the list and shows the loading animation and empty text, while 5 servers shows
     * the list with those 5.
     */
    fun setInitialData() {
        // Copies the list, so removals from serverList leave FilteredServers.servers intact.
        // onServerStatusChanged relies on that source to add servers back.
        val filteredServers = FilteredServers.servers?.toMutableList()
        Log.d("ab_server_list_activity", "setInitialData: servers count: ${filteredServers?.size} ")

        filteredServers?.let {
            // Initialize serverList with filtered servers
            serverList = ArrayList(it)

            // An empty source shows the loadingAnimation and emptyText in place of the list.
            if (serverList.isEmpty()) {
                mActivityBinding.list.visibility = View.GONE
                mActivityBinding.loadingAnimation.visibility = View.VISIBLE
                mActivityBinding.emptyText.visibility = View.VISIBLE
            } else {
                mActivityBinding.list.visibility = View.VISIBLE
                mActivityBinding.loadingAnimation.visibility = View.GONE
                mActivityBinding.emptyText.visibility = View.GONE

                mServerListAdapter.replaceServers(serverList)
            }
        }
    }


    /**
     * Unregisters before the superclass teardown, so no status update reaches an activity that is
     * being destroyed.
     */
    override fun onDestroy() {
        // Unregister from Firebase listener
        mFirebaseHelper.pendingRegistrations.remove(this)
        super.onDestroy()
    }
    /**
     * Refreshes the ad each time the screen returns. This does nothing when adManager was never
     * created.
     */
    override fun onResume() {
        super.onResume()
        loadAds()
    }
    /**
     * Handles entries in the map's insertion order, matching servers by country_name, so every
     * server with that name moves together. For example, {"Germany": true, "France": false}, with
     * France missing from serverList, removes the Germany rows everywhere. It then appends France
     * from FilteredServers and gives the adapter the current tab's slice.
     */
    override fun onServerStatusChanged(fullServers: LinkedHashMap<String, Boolean>) {
        for ((serverName, isFull) in fullServers) {
            if (isFull) {
                Log.d("ab_server_list_activity", "$serverName is full and should be removed")
                // Remove server from serverList
                serverList.removeIf { it.country_name == serverName }
                // Remove from adapter
                Log.d("remove_server", "removeServerFromList: serverName: $serverName")
                // Removes rows from the adapter's own lists instead of calling replaceServers, so
                // the rows still shown keep their tab and search filtering.
                mServerListAdapter.servers.removeAll { it.country_name == serverName }
                mServerListAdapter.filteredServers.removeAll { it.country_name == serverName }
                mServerListAdapter.notifyDataSetChanged()
            } else {
                Log.d("ab_server_list_activity", "$serverName is available")
                val existsInList = serverList.any { it.country_name == serverName }
                if (!existsInList) {
                    // Check if server exists in FilteredServers before adding back
                    val serverToAdd = FilteredServers.servers?.find { it.country_name == serverName }

                    serverToAdd?.let {
                        Log.d("ab_server_list_activity", "Adding server back: $serverName")
                        // Appended at the end, so a restored server appears at the bottom rather
                        // than in its earlier position.
                        serverList.add(it)
                        // The adapter shows only the selected tab's servers, as filterByCategory does.
                        mServerListAdapter.replaceServers(
                            if (selectedCategory == "All") serverList
                            else ArrayList(serverList.filter { server -> server.category == selectedCategory })
                        )
                    }
                } else {
                    Log.d("ab_server_list_activity", "$serverName is already in the list")
                }
            }
        }
    }
    /**
     * First resets all three tabs to white text with hidden indicators, then highlights the chosen
     * one. IP addresses are shown only on the All tab. When serverList is empty, the adapter keeps
     * its previous contents. For example, servers with categories Streaming, Gaming and Streaming
     * give the Streaming tab two rows.
     */
    fun filterByCategory(category: ServerCategory) {
        mActivityBinding.allTabText.setTextColor(ContextCompat.getColor(this, R.color.custom_white))
        mActivityBinding.streamingTabText.setTextColor(ContextCompat.getColor(this, R.color.custom_white))
        mActivityBinding.gamingTabText.setTextColor(ContextCompat.getColor(this, R.color.custom_white))
        mActivityBinding.allTabIndicator.visibility = View.INVISIBLE
        mActivityBinding.streamingTabIndicator.visibility = View.INVISIBLE
        mActivityBinding.gamingTabIndicator.visibility = View.INVISIBLE
        // highlight the selected category tab and show its servers
        when (category) {
            ServerCategory.All -> {
                mServerListAdapter.showIpAddress = true
                selectedCategory = "All"
                mActivityBinding.allTabText.setTextColor(ContextCompat.getColor(this, R.color.purple_50))
                mActivityBinding.allTabIndicator.visibility = View.VISIBLE
                if (serverList.isNotEmpty()) {
                    mServerListAdapter.replaceServers(serverList)
                }
            }

            ServerCategory.Streaming -> {
                mServerListAdapter.showIpAddress = false
                selectedCategory = "Streaming"
                mActivityBinding.streamingTabText.setTextColor(ContextCompat.getColor(this, R.color.purple_50))
                mActivityBinding.streamingTabIndicator.visibility = View.VISIBLE
                if (serverList.isNotEmpty()) {
                    var selectedList =
                        serverList.filter { it.category == selectedCategory }
                    mServerListAdapter.replaceServers(ArrayList(selectedList))
                }
            }

            ServerCategory.Gaming -> {
                mServerListAdapter.showIpAddress = false
                selectedCategory = "Gaming"
                mActivityBinding.gamingTabText.setTextColor(ContextCompat.getColor(this, R.color.purple_50))
                mActivityBinding.gamingTabIndicator.visibility = View.VISIBLE
                if (serverList.isNotEmpty()) {
                    var selectedList =
                        serverList.filter { it.category == selectedCategory }
                    mServerListAdapter.replaceServers(ArrayList(selectedList))
                }
            }
        }
        ListFilter(0, mServerListAdapter).filter("")
    }

    /**
     * Returns the header to its non-search state by showing the title and refresh button and
     * dimming the search icon.
     */
    fun hideSearch() {
        mActivityBinding.input.visibility = View.GONE
        mActivityBinding.titleText.visibility = View.VISIBLE
        mActivityBinding.refreshButton.visibility = View.VISIBLE
        mActivityBinding.searchButton.setColorFilter(
            ContextCompat.getColor(baseActivity, R.color.search_icon_inactive),
            PorterDuff.Mode.SRC_ATOP
        )
        // Focus is cleared before the keyboard is hidden, so the field does not keep or regain
        // input focus.
        mActivityBinding.input.clearFocus()
        // Setting the text fires the SearchTextWatcher added in loadData, this time with an empty
        // query.
        mActivityBinding.input.setText("")
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Does nothing when adManager is unset. The card is shown only while
     * RemoteConfigManager.serverScreenAdEnabled is true. "banner" loads a banner, and any other type
     * loads a native ad of that type.
     */
    fun loadAds() {
        adManager?.let { manager ->
            if (RemoteConfigManager.serverScreenAdEnabled) {
                mActivityBinding.card.visibility = View.VISIBLE
                val context = baseActivity
                val adFrame = mActivityBinding.frame
                // Shows a placeholder in the frame before the ad request starts. The configured
                // size decides both the placeholder and the ad type below.
                AdPlaceholder.show(context, adFrame, RemoteConfigManager.serverScreenAdSize)
                // Only the native branch uses this unit id. The banner load takes just the frame.
                val nativeAdId = RemoteConfigManager.serverScreenAdUnitId
                val adType = AdPlaceholder.typeOf(RemoteConfigManager.serverScreenAdSize)
                // Only load one ad type based on the configured ad type
                when (adType) {
                    "banner" -> manager.loadBannerAd(adFrame)
                    else -> manager.loadNativeAd(nativeAdId, adType, adFrame)
                }
            } else {
                mActivityBinding.card.visibility = View.GONE
            }
        }
    }

}
