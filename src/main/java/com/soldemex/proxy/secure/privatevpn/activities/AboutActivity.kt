package com.soldemex.proxy.secure.privatevpn.activities

import android.os.Bundle
import android.view.View
import app.binding.ToolbarBinding2
import app.concurrent.AppHelper
import app.handlers.BaseActivity
import app.handlers.ViewClickListener
import com.soldemex.proxy.secure.privatevpn.R
import com.google.firebase.analytics.FirebaseAnalytics
import de.blinkt.openvpn.core.Global

class AboutActivity : BaseActivity() {

    lateinit var mActivityBinding: ToolbarBinding2

    override fun createContentView(): View {
        mActivityBinding = ToolbarBinding2.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logViewItem("About_Us_scrn")
    }

    override fun loadData() {
        val toolbar = mActivityBinding.toolbar
        setSupportActionBar(toolbar)
        // Clears the action bar's default title so that only the toolbar title set below is shown.
        supportActionBar?.title = null

        mActivityBinding.toolbar.title = getString(R.string.abt_txt)
        mActivityBinding.toolbar.setNavigationIcon(R.drawable.back_arrow_dark)
        mActivityBinding.toolbar.navigationIcon?.isAutoMirrored = true

        // The back arrow's click is handed to ViewClickListener with this activity and the index
        // 0.
        mActivityBinding.toolbar.setNavigationOnClickListener(
            ViewClickListener(this, 0)
        )

        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName
        // Every "#" in the version template is replaced with the installed package's versionName.
        mActivityBinding.versionText.text =
            getString(R.string.version_show_str).replace("#", versionName)

        val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        mActivityBinding.copyrightText.text = getString(R.string.copy_txt).replace(
            "#", "$currentYear - ${currentYear + 1}"
        )

        val bundle = Bundle()
        bundle.putString("item_name", "About Screen")

        // Logs a "view_item" event for this screen
        val firebaseAnalytics: FirebaseAnalytics? = Global.instance.firebaseAnalytics
        // The Firebase instance on Global can be null, and in that case no event is logged.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("view_item", bundle)
        }
    }

}
