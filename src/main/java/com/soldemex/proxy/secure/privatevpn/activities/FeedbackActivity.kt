/*
 * Shows the feedback screen. It binds a FeedbackActivityHolder as the layout's view model, then
 * makes sure AppHelper exists and logs the screen view.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.view.View
import app.binding.RadioDialogBindingBase
import app.concurrent.AppHelper
import app.handlers.BaseActivity
import app.handlers.FeedbackActivityHolder

class FeedbackActivity : BaseActivity() {

    lateinit var mActivityBinding: RadioDialogBindingBase

    override fun createContentView(): View {
        mActivityBinding = RadioDialogBindingBase.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews() {
        // The holder gets this activity, and data binding exposes it to the layout as viewModel.
        mActivityBinding.viewModel = FeedbackActivityHolder(this)
    }

    override fun loadData() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logViewItem("Feed_Back_scrn")
    }
}
