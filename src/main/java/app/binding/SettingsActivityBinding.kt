/*
 * Binds the settings screen's views to a SettingsUpgradeHandler model and routes their clicks to
 * it. The constructor fills a 17-slot view array, hands five slots to FooterBinding and keeps two
 * layouts itself. Each of the five listeners is built with this binding as its ItemClickListener
 * and a position number that matches a branch of onItemClick. The branches close the screen with a
 * result, open split tunneling, open language selection or open the upgrade screen. dirtyFlags is
 * guarded by the instance lock: invalidateAll and setModel set bits, and executeBindings takes and
 * clears them, attaching the listeners only when bit 0x2 is set.
 */
package app.binding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.concurrent.AppHelper
import app.handlers.SettingsUpgradeHandler
import app.ui.click.ItemClickListener
import app.ui.click.PositionClickListener
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.activities.LanguageSelectionActivity
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.R

/**
 * Slots 0–3 and 8 are cast and passed to FooterBinding, so a layout that puts a different view
 * type in one of those slots fails here with ClassCastException.
 */
class SettingsActivityBinding private constructor(@NonNull component: DataBindingComponent, @NonNull view: View, bindings: Array<Any?>) : FooterBinding(component, view, bindings[2] as AppCompatButton, bindings[1] as ImageView, bindings[0] as ConstraintLayout, bindings[8] as ConstraintLayout, bindings[3] as TextView), ItemClickListener {

    /**
     * mapBindings fills an array of 17 entries, indices 0 to 16, which covers the highest mapped
     * index of 16 in sViewsWithIds.
     */
    constructor(@NonNull view: View, @NonNull component: DataBindingComponent) : this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds))

    /**
     * The listener numbers select the onItemClick branch: 1 back, 2 upgrade, 3 learn more, 4 VPN
     * for apps, 5 language. Changing a number reroutes that click.
     */
    @JvmField
    @NonNull
    val languageClickListener: PositionClickListener = PositionClickListener(this, 5)

    @JvmField
    @NonNull
    val learnMoreClickListener: PositionClickListener = PositionClickListener(this, 3)

    @JvmField
    @NonNull
    val vpnAppClickListener: PositionClickListener = PositionClickListener(this, 4)

    @JvmField
    @NonNull
    val backClickListener: PositionClickListener = PositionClickListener(this, 1)

    @JvmField
    @NonNull
    val upgradeClickListener: PositionClickListener = PositionClickListener(this, 2)

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true until the init block's
     * invalidateAll replaces it with 0x2. Bit 0x1 marks a model change and bit 0x2 a full rebind.
     */
    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val vpnForAppsLayout: ConstraintLayout = bindings[4] as ConstraintLayout

    @JvmField
    val languageLayout: ConstraintLayout = bindings[5] as ConstraintLayout

    /**
     * Clears the bound views' tags and registers the root. invalidateAll then schedules the first
     * binding pass, which is what attaches the click listeners.
     */
    init {
        upgradeButton.tag = null
        backButton.tag = null
        rootLayout.tag = null
        vpnForAppsLayout.tag = null
        languageLayout.tag = null
        learnMoreText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * The model is read at click time, not bound, so a new model takes effect without a rebind.
     * With a null model, or with a position outside 1–5, a click does nothing.
     */
    override fun onItemClick(position: Int, view: View?) {
        when (position) {
            // The upgrade button (2) and the learn-more text (3) lead to the same screen.
            2, 3 -> {
                model?.openUpgradeScreen()
            }

            1 -> {
                model?.let {
                    // Creates the shared AppHelper instance if none exists before logEvent is
                    // called. The same check repeats in every branch that logs.
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("settings_back_btn")
                    val languageChanged = VpnConfigBase.languageChanged
                    val activity = it.settingsActivity
                    // The caller gets RESULT_OK only when the app language has changed.
                    if (languageChanged) {
                        activity.setResult(Activity.RESULT_OK)
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED)
                    }
                    // setResult has to come before finish so the result reaches the caller.
                    activity.finish()
                }
            }

            4 -> {
                model?.let {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("settings_vpn_for_app_btn")
                    it.settingsActivity.launchActivity(SplitTunnelingActivity::class.java, null)
                }
            }

            5 -> {
                model?.let {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.logEvent("settings_app_language_btn")
                    val activity = it.settingsActivity
                    // Launches through the settings activity's languageLauncher so the language
                    // result comes back to that activity's callback.
                    activity.launchForResult(activity.languageLauncher, LanguageSelectionActivity::class.java)
                }
            }

        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Overwrites rather than ORs, so a pending 0x1 is dropped. executeBindings never acts on 0x1,
     * so nothing is lost.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only id 2, the model, is accepted, and other ids return false. A value of the wrong type
     * throws on the cast.
     */
    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            2 -> {
                setModel(variable as SettingsUpgradeHandler?)
            }

            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * No observable fields are tracked, so a change is never reported.
     */
    override fun onFieldChange(localFieldId: Int, @Nullable value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets bit 0x1 and requests a rebind. Because executeBindings only acts on 0x2, a model change
     * alone reattaches no listeners.
     */
    override fun setModel(@Nullable model: SettingsUpgradeHandler?) {
        this.model = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1.toLong()
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Takes and clears the flags under the lock, so a setModel that lands after this stays
        // pending for the next pass. For example, flags 0x3 attach the listeners and leave 0.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            this.upgradeButton.setOnClickListener(this.upgradeClickListener)
            this.backButton.setOnClickListener(this.backClickListener)
            this.vpnForAppsLayout.setOnClickListener(this.vpnAppClickListener)
            this.languageLayout.setOnClickListener(this.languageClickListener)
            this.learnMoreText.setOnClickListener(this.learnMoreClickListener)
        }
    }

    companion object {
        // view ids mapped to their index in the bindings array
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // Indices 6–16 here and slots 0–5 make up the 17 entries. Of these mapped views, only
            // index 8 is read by this class.
            put(R.id.header_layout, 6)
            put(R.id.tv_title, 7)
            put(R.id.layout_premium, 8)
            put(R.id.tv_premium_card_title, 9)
            put(R.id.tv_premium_card_text, 10)
            put(R.id.iv_vpn_for_apps, 11)
            put(R.id.view_0322, 12)
            put(R.id.view_032d, 13)
            put(R.id.iv_app_language, 14)
            put(R.id.tv_app_language, 15)
            put(R.id.tv_app_language_sub, 16)
        }
    }
}
