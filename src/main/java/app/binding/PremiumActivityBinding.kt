/*
 * Binds the premium purchase screen's views to a PremiumTabHandler and routes every clickable view
 * through one ItemClickListener. The init block creates eight PositionClickListeners, each holding
 * a fixed position. executeBindings attaches them to the views when the listener bit of dirtyFlags
 * is set. A click then lands in onItemClick, which switches on that position and reads the current
 * model at click time, so a click while no model is set does nothing. The continue button reads
 * the handler activity's selectedIndex and starts a purchase for that plan through the shared
 * BillingManager.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.billing.BillingManager
import app.concurrent.AppHelper
import app.handlers.PremiumTabHandler
import app.ui.click.ItemClickListener
import app.ui.click.PositionClickListener
import com.soldemex.proxy.secure.privatevpn.activities.TermsServiceActivity
import com.soldemex.proxy.secure.privatevpn.R

/**
 * The private constructor receives the array filled by mapBindings and passes chosen slots to the
 * DetailPanelBinding superclass in the order its constructor expects. Every index here must match
 * either sViewsWithIds or the layout's binding tags, or the cast fails or the wrong view is
 * stored.
 */
class PremiumActivityBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    DetailPanelBinding(component, root, bindings[6] as AppCompatButton?,
    bindings[5] as ConstraintLayout?, bindings[4] as ConstraintLayout?, bindings[3] as ConstraintLayout?,
    bindings[1] as ImageView?, bindings[2] as ImageView?, bindings[26] as ImageView?,
    bindings[21] as ImageView?, bindings[20] as ImageView?, bindings[30] as TextView?,
    bindings[7] as TextView?, bindings[27] as TextView?, bindings[29] as TextView?,
    bindings[22] as TextView?, bindings[24] as TextView?, bindings[8] as TextView?,
    bindings[10] as TextView?, bindings[16] as TextView?, bindings[18] as TextView?,
    bindings[31] as View?), ItemClickListener {
    // bit 1: model changed, bit 2: click listeners need binding
    private var dirtyFlags = -0x1L;
    /**
     * Each listener forwards a click to onItemClick with the position given in init. The position
     * decides the branch, not the field name: termsListener carries 8, cancelAnytimeListener 7,
     * and so on.
     */
    private val termsListener: PositionClickListener;
    private val continueListener: PositionClickListener;
    private val planTwoListener: PositionClickListener;
    private val closeListener: PositionClickListener;
    private val backListener: PositionClickListener;
    private val cancelAnytimeListener: PositionClickListener;
    private val planThreeListener: PositionClickListener;
    private val planOneListener: PositionClickListener;
    /**
     * Public entry point. mapBindings walks the inflated view tree once and returns a 32-slot
     * array, indices 0 to 31. The count must exceed the highest index read, 31.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view,
        ViewDataBinding.mapBindings(component, view, 32, sIncludes, sViewsWithIds)){

    }

    /**
     * Runs inside the private constructor, after the superclass has stored the views. setTag(null)
     * clears the binding tags that mapBindings used to find the views, while the three plan panels
     * get their plan number as tag instead. invalidateAll at the end sets the listener bit, so the
     * first binding pass attaches the listeners.
     */
    init {
        this.termsListener = PositionClickListener(this, 8);
        this.continueListener = PositionClickListener(this, 6);
        this.planTwoListener = PositionClickListener(this, 4);
        this.closeListener = PositionClickListener(this, 2);
        this.backListener = PositionClickListener(this, 1);
        this.cancelAnytimeListener = PositionClickListener(this, 7);
        this.planThreeListener = PositionClickListener(this, 5);
        this.planOneListener = PositionClickListener(this, 3);
        this.continueButton.setTag(null)
        // the plan panels carry their plan number as tag
        this.yearlyPlanLayout.setTag("3")
        this.monthlyPlanLayout.setTag("2")
        this.weeklyPlanLayout.setTag("1")
        this.backButton.setTag(null)
        this.closeButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.termsText.setTag(null)
        this.privacyText.setTag(null)
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Positions: 8 opens the terms screen, 7 opens the cancel-anytime help page, 6 continues to
     * purchase, 5 to 3 select a plan, 2 closes and 1 goes back. Every branch copies model into a
     * local first and returns without effect when it is null.
     */
    override fun onItemClick(position: Int, v: View) {
        when (position) {
            8 -> {
                val holder = model
                if (holder != null) {
                    // AppHelper's static calls rely on a lazily created shared instance, so every
                    // branch creates it if absent before each call; the check repeats before each
                    // use rather than once per click.
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("premium_click_terms")
                    val activity = holder.activity
                    // Launches the terms screen from the handler's activity, passing null as the
                    // second argument.
                    activity.launchActivity(TermsServiceActivity::class.java, null)
                    return
                }
                return
            }
            7 -> {
                val holder = model
                if (holder != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("premium_click_cancel_anytime")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    // Opens a fixed external help page in the handler's base activity.
                    AppHelper.openUrl(
                        holder.activity.baseActivity,
                        "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en"
                    )
                    return
                }
                return
            }
            6 -> {
                val holder = model
                if (holder != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("premium_click_continue")
                    // selectedIndex picks the plan. 1 uses altDetails and, when billing is not
                    // ready, reconnects with the key subsc_weekly. 2 uses productDetails and
                    // subsc_monthly. 3 uses priceDetails as an inapp purchase. Any other value
                    // ends the click with nothing started.
                    val index: Int = holder.activity.selectedIndex
                    when (index) {
                        1 -> {
                            // BillingManager is likewise created on first use. The purchase needs
                            // the activity the manager holds; when that is null the click is
                            // dropped silently.
                            if (BillingManager.instance == null) {
                                BillingManager.instance = BillingManager()
                            }
                            val billingManager = BillingManager.instance!!
                            val activity = billingManager.activity
                            if (activity != null) {
                                if (AppHelper.instance == null) {
                                    AppHelper.instance = AppHelper(24)
                                }
                                // With no network connection no billing call is made and a
                                // no-internet toast is shown. With a connection, a ready client
                                // launches the purchase flow and an unready one is asked to
                                // connect, given the plan key and true.
                                if (AppHelper.isNetworkConnected(activity)) {
                                    if (billingManager.isReady) {
                                        billingManager.launchPurchaseFlow(
                                            billingManager.altDetails,
                                            "subscription"
                                        )
                                        return
                                    } else {
                                        billingManager.startConnection("subsc_weekly", true)
                                        return
                                    }
                                } else {
                                    if (AppHelper.instance == null) {
                                        AppHelper.instance = AppHelper(24)
                                    }
                                    AppHelper.showToast(
                                        activity,
                                        activity.resources
                                            .getString(R.string.no_internet_toast)
                                    )
                                    return
                                }
                            } else {
                                return
                            }
                        }
                        // Same steps as plan 1, but with productDetails and the key subsc_monthly.
                        2 -> {
                            if (BillingManager.instance == null) {
                                BillingManager.instance = BillingManager()
                            }
                            val billingManager = BillingManager.instance!!
                            val activity = billingManager.activity
                            if (activity != null) {
                                if (AppHelper.instance == null) {
                                    AppHelper.instance = AppHelper(24)
                                }
                                if (AppHelper.isNetworkConnected(activity)) {
                                    if (billingManager.isReady) {
                                        billingManager.launchPurchaseFlow(
                                            billingManager.productDetails,
                                            "subscription"
                                        )
                                        return
                                    } else {
                                        billingManager.startConnection("subsc_monthly", true)
                                        return
                                    }
                                } else {
                                    if (AppHelper.instance == null) {
                                        AppHelper.instance = AppHelper(24)
                                    }
                                    AppHelper.showToast(
                                        activity,
                                        activity.resources
                                            .getString(R.string.no_internet_toast)
                                    )
                                    return
                                }
                            } else {
                                return
                            }
                        }
                        // Plan 3 differs in two ways: readiness is checked with isSetUp instead of
                        // isReady, and the purchase type is inapp rather than subscription.
                        3 -> {
                            if (BillingManager.instance == null) {
                                BillingManager.instance = BillingManager()
                            }
                            val billingManager = BillingManager.instance!!
                            val activity = billingManager.activity
                            if (activity != null) {
                                if (AppHelper.instance == null) {
                                    AppHelper.instance = AppHelper(24)
                                }
                                if (AppHelper.isNetworkConnected(activity)) {
                                    if (billingManager.isSetUp) {
                                        billingManager.launchPurchaseFlow(
                                            billingManager.priceDetails,
                                            "inapp"
                                        )
                                        return
                                    } else {
                                        billingManager.startConnection("inapp", true)
                                        return
                                    }
                                } else {
                                    if (AppHelper.instance == null) {
                                        AppHelper.instance = AppHelper(24)
                                    }
                                    AppHelper.showToast(
                                        activity,
                                        activity.resources
                                            .getString(R.string.no_internet_toast)
                                    )
                                    return
                                }
                            } else {
                                return
                            }
                        }
                        else -> {
                            return
                        }
                    }
                } else {
                    return
                }
            }
            // Positions 5, 4 and 3 belong to the yearly, monthly and weekly panels. All three pass
            // the clicked view to onTabClick, and that view's tag holds the plan number set in
            // init.
            5 -> {
                val holder = model
                if (holder != null) {
                    holder.onTabClick(v)
                    return
                }
                return
            }
            4 -> {
                val holder = model
                if (holder != null) {
                    holder.onTabClick(v)
                    return
                }
                return
            }
            3 -> {
                val holder = model
                if (holder != null) {
                    holder.onTabClick(v)
                    return
                }
                return
            }
            // Close and back differ only in the logged event. Both finish the activity with result
            // 0.
            2 -> {
                val holder = model
                if (holder != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("premium_click_close")
                    holder.activity.finishWithResult(0)
                    return
                }
                return
            }
            1 -> {
                val holder = model
                if (holder != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("premium_click_back")
                    holder.activity.finishWithResult(0)
                    return
                }
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Stores the handler and sets bit 1 under the lock. It then notifies observers of variable id
     * 2, the same id setVariable accepts, and schedules a rebind. executeBindings has no work for
     * bit 1, since the click branches read model only when a click arrives.
     */
    override fun setModel(model: PremiumTabHandler?) {
        this.model = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Copies and clears dirtyFlags under the lock, so a bit set during this pass stays for the
     * next one. Only the listener bit, value 2, leads to work, and it attaches all eight
     * listeners. termsText gets the position 7 listener and privacyText the position 8 one, so the
     * terms screen opens from privacyText.
     */
    override fun executeBindings() {
        var flag: Long
        synchronized(this) {
            flag = this.dirtyFlags
            this.dirtyFlags = 0x0L
        }
        if ((flag and 0x2L) != 0x0L) {
            this.continueButton.setOnClickListener(this.continueListener)
            this.yearlyPlanLayout.setOnClickListener(this.planThreeListener)
            this.monthlyPlanLayout.setOnClickListener(this.planTwoListener)
            this.weeklyPlanLayout.setOnClickListener(this.planOneListener)
            this.backButton.setOnClickListener(this.backListener)
            this.closeButton.setOnClickListener(this.closeListener)
            this.termsText.setOnClickListener(this.cancelAnytimeListener)
            this.privacyText.setOnClickListener(this.termsListener)
        }
    }

    /**
     * Returns true while any bit is set, including the model bit from setModel, until
     * executeBindings clears them.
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
     * Replaces the flags with the listener bit alone instead of adding it, so a pending model bit
     * is dropped. Since executeBindings does no work for that bit, nothing visible changes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are watched, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 2, the model, is handled. Any other id returns false so the caller knows it
     * was not applied. A value of another type makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled = true
        if (2 == variableId) {
            setModel(variable as PremiumTabHandler?)
        } else {
            handled = false
        }
        return handled
    }

    companion object {
        /**
         * The layout has no included layouts, so mapBindings receives null for them.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to binding slots 9 to 31. Slots 0 to 8 have no entry here and are filled
         * from the layout's binding tags.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.header_layout, 9)
            sViewsWithIds.put(R.id.tv_title, 10)
            sViewsWithIds.put(R.id.layout_premium_intro, 11)
            sViewsWithIds.put(R.id.iv_premium, 12)
            sViewsWithIds.put(R.id.tv_premium_headline, 13)
            sViewsWithIds.put(R.id.layout_features, 14)
            sViewsWithIds.put(R.id.layout_plans, 15)
            sViewsWithIds.put(R.id.tv_yearly_period, 16)
            sViewsWithIds.put(R.id.tv_yearly_plan, 17)
            sViewsWithIds.put(R.id.tv_weekly_price, 18)
            sViewsWithIds.put(R.id.tv_yearly_note, 19)
            sViewsWithIds.put(R.id.iv_weekly_check, 20)
            sViewsWithIds.put(R.id.iv_monthly_check, 21)
            sViewsWithIds.put(R.id.tv_monthly_period, 22)
            sViewsWithIds.put(R.id.tv_monthly_plan, 23)
            sViewsWithIds.put(R.id.tv_monthly_price, 24)
            sViewsWithIds.put(R.id.tv_monthly_note, 25)
            sViewsWithIds.put(R.id.iv_yearly_check, 26)
            sViewsWithIds.put(R.id.tv_weekly_period, 27)
            sViewsWithIds.put(R.id.tv_weekly_plan, 28)
            sViewsWithIds.put(R.id.tv_yearly_price, 29)
            sViewsWithIds.put(R.id.tv_cancel_anytime, 30)
            sViewsWithIds.put(R.id.separator, 31)
        }
    }
}
