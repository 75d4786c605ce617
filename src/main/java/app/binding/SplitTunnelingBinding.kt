/*
 * Binds the split-tunnelling screen's header to two click actions, back and search. mapBindings
 * fills eleven slots, nine of which go to ServerListBinding. init wraps positions 1 and 2 in
 * PositionClickListeners, which executeBindings attaches when bit 0x02 is set. The
 * SplitTunnelingActivityHolder set through setHandler or setVariable(2, …) is read at click time;
 * onItemClick uses it to reach the activity's binding, toggling the search field or leaving the
 * screen, and ignores taps while no holder is set.
 */
package app.binding

import android.graphics.PorterDuff
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import app.concurrent.AppHelper
import app.handlers.SplitTunnelingActivityHolder
import app.ui.click.ItemClickListener
import app.ui.click.PositionClickListener
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.R

/**
 * Slots 0–2 are found by binding tag and slots 3–10 through sViewsWithIds. Slots 3 and 9 are
 * mapped but not handed to ServerListBinding, and a slot of the wrong view type fails its cast.
 */
class SplitTunnelingBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : ServerListBinding(component, root, bindings[10] as FrameLayout, bindings[8] as CardView, bindings[5] as EditText, bindings[1] as ImageView, bindings[2] as ImageView, bindings[0] as ConstraintLayout, bindings[6] as RecyclerView, bindings[7] as TextView, bindings[4] as TextView), ItemClickListener {

    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds))

    /**
     * Pending-work bits changed under synchronized(this): 0x01 for a new handler, 0x02 for a full
     * rebind that attaches the listeners. init's invalidateAll replaces the -1 start value with
     * 0x02.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val backClickHandler: PositionClickListener

    @JvmField
    val searchClickHandler: PositionClickListener

    /**
     * Property id 2 here must match the id setVariable accepts. The listeners are not attached
     * again, since onItemClick reads handler at click time.
     */
    override fun setHandler(handler: SplitTunnelingActivityHolder?) {
        this.handler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x01L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    init {

        this.backButton.setTag(null)
        this.searchIcon.setTag(null)
        this.contentLayout.setTag(null)

        setRootTag(root)

        // Positions 1 and 2 select the back and search branches of onItemClick.
        this.backClickHandler = PositionClickListener(this, 1)
        this.searchClickHandler = PositionClickListener(this, 2)
        invalidateAll()

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns 0x02, dropping a pending 0x01 that executeBindings never tests.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x02L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, value: Any, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 2 is accepted; other ids return false and leave the handler unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (2 == variableId) {
            setHandler((variable as SplitTunnelingActivityHolder?))
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Flags are copied and cleared under the lock; the listeners are attached only when
            // bit 0x02 was set.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0x00L
        }
        if (dirtyFlags and 0x02L != 0L) {
            this.backButton.setOnClickListener(this.backClickHandler)
            this.searchIcon.setOnClickListener(this.searchClickHandler)
        }
    }

    /**
     * With a null holder both branches do nothing; other positions match no branch.
     */
    override fun onItemClick(position: Int, view: View) {
        when (position) {
            1 -> {
                val holder: SplitTunnelingActivityHolder? = this.handler
                if (holder != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("vpn_for_app_back_btn")
                    val activity: SplitTunnelingActivity = holder.activity
                    // an open search is closed before the screen is left
                    if (activity.mActivityBinding.searchEdit.visibility == View.VISIBLE) {
                        // resetSearch receives the activity; finish runs only when the search
                        // field is not visible.
                        SplitTunnelingActivity.resetSearch(activity)
                    } else {
                        activity.finish()
                    }
                }
            }
            2 -> {
                val holder: SplitTunnelingActivityHolder? = this.handler
                if (holder != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("vpn_for_app_search_btn")
                    val activity: SplitTunnelingActivity = holder.activity
                    // opens the search field with the keyboard, or closes it when already open
                    if (activity.mActivityBinding.searchEdit.visibility == View.GONE) {
                        // Only GONE opens the field; a field left INVISIBLE is treated as open and
                        // reset instead.
                        activity.mActivityBinding.searchEdit.visibility = View.VISIBLE
                        activity.mActivityBinding.titleText.visibility = View.GONE
                        // Tints the icon with search_icon_active using SRC_ATOP; baseActivity!!
                        // throws NullPointerException if no base activity is set.
                        activity.mActivityBinding.searchIcon.setColorFilter(ContextCompat.getColor(activity.baseActivity!!, R.color.search_icon_active), PorterDuff.Mode.SRC_ATOP)

                        // Focus is requested before showSoftInput so the keyboard targets the
                        // search field.
                        activity.mActivityBinding.searchEdit.requestFocus()
                        val inputMethodManager: InputMethodManager = activity.inputMethodManager.value


                        inputMethodManager.showSoftInput(activity.mActivityBinding.searchEdit, 1)
                    } else {
                        SplitTunnelingActivity.resetSearch(activity)
                    }
                }
            }
        }
    }

    companion object {
        // views
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Slots 3–10 are id-mapped views; slot 10 becomes the superclass FrameLayout. Every
            // slot must stay below the 11 passed to mapBindings.
            sViewsWithIds.put(R.id.header_layout, 3)
            sViewsWithIds.put(R.id.tv_title, 4)
            sViewsWithIds.put(R.id.edt_search, 5)
            sViewsWithIds.put(R.id.rv_apps, 6)
            sViewsWithIds.put(R.id.tv_no_apps, 7)
            sViewsWithIds.put(R.id.ad_card, 8)
            sViewsWithIds.put(R.id.ad_loading, 9)
            sViewsWithIds.put(R.id.ad_placeholder, 10)
        }
    }
}
