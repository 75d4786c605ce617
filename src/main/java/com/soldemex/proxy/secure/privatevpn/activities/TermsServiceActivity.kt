/*
 * Shows the terms of service page behind a toolbar. loadData installs the toolbar as the action
 * bar, sets its title and back icon, routes navigation clicks to a ViewClickListener, and then
 * logs a view_item analytics event for the screen.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.ToolbarBinding
import app.handlers.BaseActivity
import app.handlers.ViewClickListener
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.R
import com.google.firebase.analytics.FirebaseAnalytics
import de.blinkt.openvpn.core.Global

class TermsServiceActivity : BaseActivity() {

    lateinit var mActivityBinding: ToolbarBinding

    override fun createContentView(): View {
        mActivityBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_terms_services, null, false, DataBindingUtil.getDefaultComponent()
        )
        return mActivityBinding.root
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
    }

    override fun loadData() {
        setSupportActionBar(mActivityBinding.toolbar)
        supportActionBar?.title = null
        mActivityBinding.toolbar.navigationIcon?.isAutoMirrored = true
        mActivityBinding.toolbar.title = getString(R.string.terms_of_service)
        // If the icon cannot be set, the stack trace is printed and setup continues, so the title
        // and click handler are still applied.
        try {
            mActivityBinding.toolbar.setNavigationIcon(R.drawable.ic_back)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mActivityBinding.toolbar.setNavigationOnClickListener(
            ViewClickListener(
                this,
                2
            )
        )
        // The view event is sent only when the application's firebaseAnalytics is non-null. Otherwise nothing is
        // logged.
        val bundle = Bundle()
        // The screen is identified only by this ITEM_NAME value in the event bundle.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Terms Screen")
        (application as Global).firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    companion object {
        const val DEFAULT_FLAG_VALUE = 0
    }
}
