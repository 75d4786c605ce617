/*
 * Binds the more-options menu layout to a click handler. The view slots filled by mapBindings
 * become typed fields, and each tappable view gets a PositionClickListener whose number equals its
 * slot. onItemClick turns that number into a screen launch, dialog, link or consent form. The
 * navigator set through setItemHandler or setVariable(1, …) is kept in itemHandler and read only
 * at click time, so every menu tap does nothing while it is null. mDirtyFlags, changed under
 * synchronized(this), tracks pending work: invalidateAll sets bit 0x02, and executeBindings
 * attaches all fourteen listeners when it sees that bit.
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
import app.concurrent.AppHelper
import app.concurrent.ConsentCallback
import app.handlers.MoreOptionsAction
import app.handlers.MoreOptionsUpgradeNavigator
import app.support.AnalyticsConsentUpdater
import app.support.ConsentFormHandler
import app.ui.click.ItemClickListener
import app.ui.click.PositionClickListener
import com.soldemex.proxy.secure.privatevpn.activities.AboutActivity
import com.soldemex.proxy.secure.privatevpn.activities.FeedbackActivity
import com.soldemex.proxy.secure.privatevpn.activities.MoreOptionsActivity
import com.soldemex.proxy.secure.privatevpn.activities.PreBrowserActivity
import com.soldemex.proxy.secure.privatevpn.activities.SettingActivity
import com.google.android.ump.UserMessagingPlatform
import com.soldemex.proxy.secure.privatevpn.R

/**
 * The bindings array holds one view per slot. Slots 0–14 are not in sViewsWithIds, so they are
 * found by their binding tags, and slots 15–53 come from sViewsWithIds. Slots 2, 14, 1, 18, 3 and
 * 9 are passed to ItemActionBinding, where slot 18 is the id-mapped layout_premium view. A slot
 * holding a different view type fails its cast with ClassCastException.
 */
class MoreOptionsBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : ItemActionBinding(component, root, bindings[2] as AppCompatButton, bindings[14] as ConstraintLayout, bindings[1] as ImageView, bindings[18] as ConstraintLayout, bindings[3] as TextView, bindings[9] as ConstraintLayout), ItemClickListener {

    /**
     * Builds the slot array from the inflated root: 54 slots, null for include layouts, and
     * sViewsWithIds to place views that have only an id. This array feeds the private constructor.
     */
    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 54, null, sViewsWithIds))

    /**
     * Bit set of pending work, changed in this class only under synchronized(this): 0x01 marks a
     * new item handler and 0x02 marks a full rebind. The -1 start value is replaced by 0x02 when
     * init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Menu rows filled from slots 4–8 and 10–13 in init; each row's slot number is also the
     * position its click listener reports.
     */
    @JvmField
    val rateUsLayout: ConstraintLayout
    @JvmField
    val feedbackLayout: ConstraintLayout
    @JvmField
    val privacyPolicyLayout: ConstraintLayout
    @JvmField
    val aboutLayout: ConstraintLayout
    @JvmField
    val browserLayout: ConstraintLayout
    @JvmField
    val speedTestLayout: ConstraintLayout
    @JvmField
    val myIpLayout: ConstraintLayout
    @JvmField
    val exploreMapsLayout: ConstraintLayout
    @JvmField
    val settingsLayout: ConstraintLayout

    /**
     * One listener per tappable view, created once in init. The number given to each equals the
     * slot of the view it is attached to and selects the matching branch in onItemClick.
     */
    @JvmField
    val privacyPolicyClickHandler: PositionClickListener
    @JvmField
    val settingsClickHandler: PositionClickListener
    @JvmField
    val learnMoreClickHandler: PositionClickListener
    @JvmField
    val backClickHandler: PositionClickListener
    @JvmField
    val subscriptionsClickHandler: PositionClickListener
    @JvmField
    val networkSpeedClickHandler: PositionClickListener
    @JvmField
    val browserClickHandler: PositionClickListener
    @JvmField
    val rateUsClickHandler: PositionClickListener
    @JvmField
    val myIpClickHandler: PositionClickListener
    @JvmField
    val upgradeClickHandler: PositionClickListener
    @JvmField
    val aboutClickHandler: PositionClickListener
    @JvmField
    val feedbackClickHandler: PositionClickListener
    @JvmField
    val exploreMapsClickHandler: PositionClickListener
    @JvmField
    val privacyOptionsClickHandler: PositionClickListener

    /**
     * Stores the navigator that onItemClick reads on every tap, marks bit 0x01 and announces
     * property id 1, the same id setVariable accepts. executeBindings does not act on 0x01, so
     * listeners are not attached again; a new handler takes effect on the next tap because each
     * branch reads itemHandler at that moment.
     */
    override fun setItemHandler(handler: MoreOptionsUpgradeNavigator?) {
        this.itemHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x01L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    init {

        // Clears the binding tags that mapBindings used to find these views, including the root in
        // slot 0; setRootTag below then links the root to this binding.
        this.upgradeButton.setTag(null)
        this.privacyOptionsLayout.setTag(null)
        this.backButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)

        // Each slot index and cast here must match the layout, or construction throws
        // ClassCastException.
        this.rateUsLayout = bindings[10] as ConstraintLayout
        this.rateUsLayout.setTag(null)
        this.feedbackLayout = bindings[11] as ConstraintLayout
        this.feedbackLayout.setTag(null)
        this.privacyPolicyLayout = bindings[12] as ConstraintLayout
        this.privacyPolicyLayout.setTag(null)
        this.aboutLayout = bindings[13] as ConstraintLayout
        this.aboutLayout.setTag(null)
        this.browserLayout = bindings[4] as ConstraintLayout
        this.browserLayout.setTag(null)
        this.speedTestLayout = bindings[5] as ConstraintLayout
        this.speedTestLayout.setTag(null)
        this.myIpLayout = bindings[6] as ConstraintLayout
        this.myIpLayout.setTag(null)
        this.exploreMapsLayout = bindings[7] as ConstraintLayout
        this.exploreMapsLayout.setTag(null)
        this.settingsLayout = bindings[8] as ConstraintLayout
        this.settingsLayout.setTag(null)
        this.learnMoreText.setTag(null)
        this.subscriptionsLayout.setTag(null)

        setRootTag(root)

        // Each listener gets this binding as its ItemClickListener plus a position equal to the
        // view's slot. For example, privacyPolicyLayout is slot 12 and gets 12, so case 12 in
        // onItemClick must stay the privacy-policy action.
        this.privacyPolicyClickHandler = PositionClickListener(this, 12)
        this.settingsClickHandler = PositionClickListener(this, 8)
        this.learnMoreClickHandler = PositionClickListener(this, 3)
        this.backClickHandler = PositionClickListener(this, 1)
        this.subscriptionsClickHandler = PositionClickListener(this, 9)
        this.networkSpeedClickHandler = PositionClickListener(this, 5)
        this.browserClickHandler = PositionClickListener(this, 4)
        this.rateUsClickHandler = PositionClickListener(this, 10)
        this.myIpClickHandler = PositionClickListener(this, 6)
        this.upgradeClickHandler = PositionClickListener(this, 2)
        this.aboutClickHandler = PositionClickListener(this, 13)
        this.feedbackClickHandler = PositionClickListener(this, 11)
        this.exploreMapsClickHandler = PositionClickListener(this, 7)
        this.privacyOptionsClickHandler = PositionClickListener(this, 14)

        // Sets bit 0x02 so the first executeBindings attaches the listeners created above.
        invalidateAll()

    }

    /**
     * True while any bit is set, including a 0x01 from a handler change that executeBindings only
     * clears.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs, so a pending 0x01 is dropped; only 0x02 drives executeBindings, so
     * no view work is lost.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x02L
        }
        super.requestRebind()
    }

    /**
     * The binding registers no observable fields, so a field change never triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 1 is accepted; any other id returns false without touching state. A
     * non-null value of another type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setItemHandler((variable as MoreOptionsUpgradeNavigator?))
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are copied and cleared under the lock, so a handler set while the views are
        // updated marks a fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0x00L
        }
        // The listeners are fixed objects from init, so attaching them again is needed only after
        // a full invalidate.
        if (dirtyFlags and 0x02L != 0L) {
            // Pairs of view and position: upgradeButton 2, privacyOptionsLayout 14, backButton 1,
            // browserLayout to settingsLayout give 4–8, subscriptionsLayout 9, rateUsLayout to
            // aboutLayout give 10–13, learnMoreText 3.
            this.upgradeButton.setOnClickListener(this.upgradeClickHandler)
            this.privacyOptionsLayout.setOnClickListener(this.privacyOptionsClickHandler)
            this.backButton.setOnClickListener(this.backClickHandler)
            this.rateUsLayout.setOnClickListener(this.rateUsClickHandler)
            this.feedbackLayout.setOnClickListener(this.feedbackClickHandler)
            this.privacyPolicyLayout.setOnClickListener(this.privacyPolicyClickHandler)
            this.aboutLayout.setOnClickListener(this.aboutClickHandler)
            this.browserLayout.setOnClickListener(this.browserClickHandler)
            this.speedTestLayout.setOnClickListener(this.networkSpeedClickHandler)
            this.myIpLayout.setOnClickListener(this.myIpClickHandler)
            this.exploreMapsLayout.setOnClickListener(this.exploreMapsClickHandler)
            this.settingsLayout.setOnClickListener(this.settingsClickHandler)
            this.learnMoreText.setOnClickListener(this.learnMoreClickHandler)
            this.subscriptionsLayout.setOnClickListener(this.subscriptionsClickHandler)
        }
    }

    /**
     * Dispatches a tap by position. Each branch copies itemHandler into a local and does nothing
     * when it is null; positions outside 1–14 match no branch and are ignored.
     */
    override fun onItemClick(position: Int, view: View) {
        when (position) {
            1 -> {
                // Back is handed to the activity's onBackButtonPressed.
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    handler.activity.onBackButtonPressed()
                }

            }
            // Positions 2 and 3 both call openUpgrade. They come from upgradeButton and learnMoreText.
            2 -> {

                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    handler.openUpgrade()
                }
            }
            3 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    handler.openUpgrade()
                }
            }
            4 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    // The AppHelper singleton is created on demand before its static logEvent is
                    // used; the same check recurs in most later branches.
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("menu_browser_btn")
                    handler.activity.launchActivity(PreBrowserActivity::class.java, null)
                }
            }
            5 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("menu_network_speed_btn")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val activity = handler.activity
                    // Speed test goes through showNoInternetDialog with a MoreOptionsAction built
                    // from the activity and a per-item code of 1. My IP passes 0, maps 4, rate us
                    // 2 and privacy policy 3. baseActivity!! throws NullPointerException if the
                    // activity has no base activity.
                    AppHelper.showNoInternetDialog(activity.baseActivity!!, MoreOptionsAction(activity, 1))
                }
            }
            6 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("menu_my_ip_location_btn")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val activity = handler.activity
                    // Same dialog path as position 5, with code 0.
                    AppHelper.showNoInternetDialog(activity.baseActivity!!, MoreOptionsAction(activity, 0))
                }
            }
            7 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("menu_explore_maps_btn")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val activity = handler.activity
                    // Same dialog path, with code 4.
                    AppHelper.showNoInternetDialog(activity.baseActivity!!, MoreOptionsAction(activity, 4))
                }
            }
            8 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("Menu_settings_btn")
                    val activity = handler.activity
                    // Settings is started through settingsLauncher, not launchActivity like
                    // the other screens.
                    activity.launchForResult(activity.settingsLauncher, SettingActivity::class.java)
                }
            }
            9 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    // Opens the store's subscription-management page through AppHelper.openUrl;
                    // unlike its neighbours, this branch logs no event.
                    AppHelper.openUrl(handler.activity, "https://play.google.com/store/account/subscriptions")
                }
            }
            10 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("menu_rate_us_btn")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val activity = handler.activity
                    // Same dialog path, with code 2.
                    AppHelper.showNoInternetDialog(activity.baseActivity!!, MoreOptionsAction(activity, 2))
                }
            }
            11 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("menu_feedback_btn")
                    handler.activity.launchActivity(FeedbackActivity::class.java, null)
                }
            }
            12 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("menu_privacy_policy_btn")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val activity = handler.activity
                    // Same dialog path, with code 3.
                    AppHelper.showNoInternetDialog(activity.baseActivity!!, MoreOptionsAction(activity, 3))
                }
            }
            13 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("menu_about_us_btn")
                    handler.activity.launchActivity(AboutActivity::class.java, null)
                }
            }
            14 -> {
                val handler: MoreOptionsUpgradeNavigator? = this.itemHandler
                if (handler != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val activity = handler.activity
                    // privacy options form when online, else a network error message
                    if (AppHelper.isNetworkConnected(activity.baseActivity!!)) {
                        // The UMP privacy-options form; its result goes to the consent form handler.
                        if (AnalyticsConsentUpdater.instance == null) {
                            // Created on demand so the updater is non-null, which makes the !!
                            // below hold.
                            AnalyticsConsentUpdater.instance = AnalyticsConsentUpdater()
                        }
                        // ConsentFormHandler is the dismiss listener given to
                        // showPrivacyOptionsForm. It carries the activity, the updater and a
                        // ConsentCallback.
                        val dismissListener = ConsentFormHandler(activity, AnalyticsConsentUpdater.instance!!, ConsentCallback(1))
                        UserMessagingPlatform.showPrivacyOptionsForm(activity, dismissListener)
                        // Returning here skips the offline toast below.
                        return
                    }
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    // Offline path: only a toast is shown and the form is never requested.
                    AppHelper.showToast(activity, activity.getString(R.string.no_internet_toast))
                }
            }
        }
    }

    companion object {
        // views
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Slots 15–53 hold views found by id rather than by tag. They get no listeners, and
            // only slot 18 is handed to the superclass. Every slot number must stay below the 54
            // passed to mapBindings.
            sViewsWithIds.put(R.id.header_bar, 15)
            sViewsWithIds.put(R.id.tv_header_title, 16)
            sViewsWithIds.put(R.id.tv_header_subtitle, 17)
            sViewsWithIds.put(R.id.layout_premium, 18)
            sViewsWithIds.put(R.id.tv_premium_card_title, 19)
            sViewsWithIds.put(R.id.tv_premium_card_text, 20)
            sViewsWithIds.put(R.id.iv_menu_browser, 21)
            sViewsWithIds.put(R.id.tv_menu_browser, 22)
            sViewsWithIds.put(R.id.tv_menu_browser_sub, 23)
            sViewsWithIds.put(R.id.iv_menu_speed_test, 24)
            sViewsWithIds.put(R.id.view_0322, 25)
            sViewsWithIds.put(R.id.view_032d, 26)
            sViewsWithIds.put(R.id.iv_menu_my_ip, 27)
            sViewsWithIds.put(R.id.tv_menu_my_ip, 28)
            sViewsWithIds.put(R.id.tv_menu_my_ip_sub, 29)
            sViewsWithIds.put(R.id.iv_menu_maps, 30)
            sViewsWithIds.put(R.id.tv_menu_maps, 31)
            sViewsWithIds.put(R.id.tv_menu_maps_sub, 32)
            sViewsWithIds.put(R.id.iv_menu_settings, 33)
            sViewsWithIds.put(R.id.tv_menu_settings, 34)
            sViewsWithIds.put(R.id.tv_menu_settings_sub, 35)
            sViewsWithIds.put(R.id.iv_menu_subscriptions, 36)
            sViewsWithIds.put(R.id.tv_menu_subscriptions, 37)
            sViewsWithIds.put(R.id.tv_menu_subscriptions_sub, 38)
            sViewsWithIds.put(R.id.iv_menu_rate, 39)
            sViewsWithIds.put(R.id.tv_menu_rate, 40)
            sViewsWithIds.put(R.id.tv_menu_rate_sub, 41)
            sViewsWithIds.put(R.id.iv_menu_feedback, 42)
            sViewsWithIds.put(R.id.tv_menu_feedback, 43)
            sViewsWithIds.put(R.id.tv_menu_feedback_sub, 44)
            sViewsWithIds.put(R.id.iv_menu_privacy, 45)
            sViewsWithIds.put(R.id.tv_menu_privacy, 46)
            sViewsWithIds.put(R.id.tv_menu_privacy_sub, 47)
            sViewsWithIds.put(R.id.iv_menu_about, 48)
            sViewsWithIds.put(R.id.tv_menu_about, 49)
            sViewsWithIds.put(R.id.tv_menu_about_sub, 50)
            sViewsWithIds.put(R.id.iv_menu_privacy_options, 51)
            sViewsWithIds.put(R.id.tv_menu_privacy_options, 52)
            sViewsWithIds.put(R.id.tv_menu_privacy_options_sub, 53)
        }
    }
}
