/*
 * Binds the server list screen's views to a ServerListActivityHolder and sends its six clickable
 * views through one ItemClickListener. init creates six PositionClickListeners with fixed
 * positions, and executeBindings attaches them when the listener bit is set. onItemClick picks a
 * branch by position and reads the current model, doing nothing when it is null. The three tab
 * views filter servers by category and refresh reloads the server data. Search and back both act
 * on the visibility of the activity's search input.
 */
package app.binding

import android.graphics.PorterDuff
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ServerListActivityHolder
import app.tasks.DispatchTask
import app.ui.click.ItemClickListener
import app.ui.click.PositionClickListener
import app.util.AppUtils
import app.concurrent.AppHelper
import app.billing.ServerCategory
import com.airbnb.lottie.LottieAnimationView
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import com.soldemex.proxy.secure.privatevpn.R

/**
 * Passes mapBindings slots to the ListScreenBinding2 superclass in its constructor's order. Each
 * index must match sViewsWithIds or the layout's binding tags.
 */
class ServerListActivityBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>):
    ListScreenBinding2(component, root, bindings[25] as FrameLayout?,
        bindings[23] as CardView?, bindings[4] as ConstraintLayout?, bindings[6] as ConstraintLayout?,
        bindings[5] as ConstraintLayout?, bindings[9] as EditText?, bindings[1] as ImageView?,
        bindings[3] as ImageView?, bindings[2] as ImageView?, bindings[20] as RecyclerView?,
        bindings[13] as View?, bindings[19] as View?, bindings[16] as View?,
        bindings[12] as TextView?, bindings[18] as TextView?, bindings[21] as LottieAnimationView?,
        bindings[22] as TextView?, bindings[15] as TextView?, bindings[8] as TextView?), ItemClickListener {
    // bit 1: model changed, bit 2: click listeners need binding
    private var dirtyFlags = -0x1L;
    /**
     * Positions decide behaviour: 6 gaming, 5 streaming, 4 all servers, 3 refresh, 2 search, 1
     * back.
     */
    private val streamingListener: PositionClickListener;
    private val searchListener: PositionClickListener;
    private val gamingListener: PositionClickListener;
    private val allServersListener: PositionClickListener;
    private val refreshListener: PositionClickListener;
    private val backListener: PositionClickListener;
    /**
     * mapBindings returns a 26-slot array, just enough for the highest index read, 25.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 26, sIncludes, sViewsWithIds)){

    }

    /**
     * Creates the listeners and clears the binding tags on the clickable views and the root. It
     * then registers this binding on the root view and sets the listener bit, so the first binding
     * pass attaches the listeners.
     */
    init {
        this.streamingListener = PositionClickListener(this, 5)
        this.searchListener = PositionClickListener(this, 2)
        this.gamingListener = PositionClickListener(this, 6)
        this.allServersListener = PositionClickListener(this, 4)
        this.refreshListener = PositionClickListener(this, 3)
        this.backListener = PositionClickListener(this, 1)
        this.allTabLayout.setTag(null)
        this.gamingTabLayout.setTag(null)
        this.streamingTabLayout.setTag(null)
        this.backButton.setTag(null)
        this.refreshButton.setTag(null)
        this.searchButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }



    override fun onItemClick(position: Int, view: View?) {
        var holder:ServerListActivityHolder
        when(position){
            6 -> {
                // The elvis return makes the click do nothing when no model is set. The other
                // branches do the same with an explicit null check.
                holder = model ?: return
                // AppHelper is created on first use before each logged event.
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("server_gaming_btn")
                holder.activity.filterByCategory(ServerCategory.Gaming)
                return
            }
            5 -> {
                val holder2 = model
                if (holder2 != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("server_streaming_btn")
                    holder2.activity.filterByCategory(ServerCategory.Streaming)
                    return
                }
                return
            }
            4 -> {
                val holder3 = model
                if (holder3 != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("server_all_server_btn")
                    holder3.activity.filterByCategory(ServerCategory.All)
                    return
                }
                return
            }
            3 -> {
                val holder4 = model
                if (holder4 != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("server_refresh_btn")
                    val activity = holder4.activity
                    // Asks the activity's view model to refresh the data and shows the
                    // confirmation toast as soon as that call returns.
                    activity.mViewModel.refreshServerData()
                    AppUtils.showToast(activity.getString(R.string.servers_refreshed))
                    return
                }
                return
            }
            2 -> {
                val holder5 = model
                if (holder5 != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("server_search_btn")
                    Log.d("ab_server_list_activity", "searchPressed: ")
                    val activity = holder5.activity
                    // The search button toggles. With the input hidden it opens the search, and
                    // otherwise hideSearch closes it.
                    if (activity.mActivityBinding.input.getVisibility() == View.GONE) {
                        // Opening the search shows the input, hides the refresh button and title,
                        // and tints the search icon. baseActivity must be non-null here or the !!
                        // throws.
                        activity.mActivityBinding.input.setVisibility(View.VISIBLE)
                        activity.mActivityBinding.refreshButton.setVisibility(View.GONE)
                        activity.mActivityBinding.titleText.setVisibility(View.GONE)
                        activity.mActivityBinding.searchButton.setColorFilter(
                            ContextCompat.getColor(
                                activity.baseActivity!!,
                                R.color.search_icon_active
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                        activity.mActivityBinding.input.setFocusable(true)
                        activity.mActivityBinding.input.setFocusableInTouchMode(true)
                        // Makes the input focusable, then posts a DispatchTask built from the
                        // activity and 4 on the input, to run 100 ms later rather than now.
                        activity.mActivityBinding.input.postDelayed(DispatchTask(activity, 4), 100)
                        return
                    }
                    activity.hideSearch()
                    return
                }
                return
            }
            1 -> {
                val holder6 = model
                if (holder6 != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("server_back_btn")
                    val activity = holder6.activity
                    // 0 is View.VISIBLE. Back first closes an open search and finishes the
                    // activity only when the input is not visible. An INVISIBLE input counts as
                    // closed here, although the search button would treat it as open and call
                    // hideSearch.
                    if (activity.mActivityBinding.input.getVisibility() == 0) {
                        activity.hideSearch()
                        return
                    } else {
                        activity.finish()
                        return
                    }
                } else {
                    return
                }
            }
            else -> return
        }
    }

    /**
     * Stores the handler, sets bit 1 under the lock, notifies variable id 2 and schedules a
     * rebind. No binding work depends on bit 1, because the click branches read model when a click
     * arrives.
     */
    override fun setModel(model: ServerListActivityHolder?) {
        this.model = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Copies and clears the flags under the lock, so bits set during the pass survive for the next
     * one. Only bit 2 attaches the six listeners.
     */
    override fun executeBindings() {
        var flags:Long
        synchronized(this){
            flags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if ((flags and 2) != 0L) {
            this.allTabLayout.setOnClickListener(this.allServersListener)
            this.gamingTabLayout.setOnClickListener(this.gamingListener)
            this.streamingTabLayout.setOnClickListener(this.streamingListener)
            this.backButton.setOnClickListener(this.backListener)
            this.refreshButton.setOnClickListener(this.refreshListener)
            this.searchButton.setOnClickListener(this.searchListener)
        }
    }

    /**
     * True while any bit is set, until executeBindings clears them.
     */
    override fun hasPendingBindings() : Boolean {
        synchronized(this) {
            if(dirtyFlags != 0x0L){
                return true
            }
            return false
        }
    }

    /**
     * Overwrites the flags with the listener bit, dropping any pending model bit.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are watched, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 2, the model, is accepted; other ids return false, and a value of the wrong type
     * makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled = true
        if (2 == variableId) {
            setModel(variable as ServerListActivityHolder?)
        } else {
            handled = false
        }
        return handled
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to binding slots 7 to 25. Slots 0 to 6 have no entry here and are filled
         * from the layout's binding tags.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.header_layout, 7)
            sViewsWithIds.put(R.id.tv_title, 8)
            sViewsWithIds.put(R.id.edt_search, 9)
            sViewsWithIds.put(R.id.layout_tabs, 10)
            sViewsWithIds.put(R.id.iv_tab_all, 11)
            sViewsWithIds.put(R.id.tv_tab_all, 12)
            sViewsWithIds.put(R.id.tab_all_indicator, 13)
            sViewsWithIds.put(R.id.iv_tab_streaming, 14)
            sViewsWithIds.put(R.id.tv_tab_streaming, 15)
            sViewsWithIds.put(R.id.tab_streaming_indicator, 16)
            sViewsWithIds.put(R.id.iv_tab_gaming, 17)
            sViewsWithIds.put(R.id.tv_tab_gaming, 18)
            sViewsWithIds.put(R.id.tab_gaming_indicator, 19)
            sViewsWithIds.put(R.id.rv_servers, 20)
            sViewsWithIds.put(R.id.lottie_loading, 21)
            sViewsWithIds.put(R.id.tv_no_servers, 22)
            sViewsWithIds.put(R.id.ad_card, 23)
            sViewsWithIds.put(R.id.ad_loading, 24)
            sViewsWithIds.put(R.id.ad_placeholder, 25)
        }
    }
}
