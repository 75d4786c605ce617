/*
 * Opens a WebView that loads either a URL or a web search, taken from the "searchQuery" intent
 * extra. initViews reads the extra into startUrl. loadData sends it to a URL pattern when the
 * network is up, and shows a no-internet toast when it is not.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebSettings
import app.binding.WebViewBinding
import app.concurrent.AppHelper
import app.handlers.BaseActivity
import app.handlers.UrlLoadingWebViewClient
import com.soldemex.proxy.secure.privatevpn.R
import java.util.regex.Pattern

class BrowserActivity : BaseActivity() {
    lateinit var mActivityBinding: WebViewBinding
    /**
     * The default start page, used when the intent carries no extras.
     */
    var startUrl : String = "https://www.google.com/"

    override fun createContentView(): View {
        mActivityBinding = WebViewBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logViewItem("Browser_scrn")
        intent.extras?.apply {
            // When extras exist, this value replaces the default start page.
            startUrl = getString("searchQuery").toString()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadData() {
        mActivityBinding.apply {
            val webSettings: WebSettings = mActivityBinding.webView.settings
            // With this client set, page links are handled inside the app's WebView.
            mActivityBinding.webView.webViewClient = UrlLoadingWebViewClient()
            webSettings.javaScriptEnabled = true
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            // The page loads only when a connection is present.
            if (AppHelper.isNetworkConnected(this@BrowserActivity)) {
                val inputUrl = startUrl
                // The scheme is optional and at least one dotted label is required.
                // "example.com/a?b=1" loads as "https://example.com/a?b=1", while "cats" is searched.
                val urlPattern = "^(http(s)?://)?([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=#]*)?$"
                val pattern = Pattern.compile(urlPattern)
                val matcher = pattern.matcher(inputUrl)

                // Load the input if it looks like a URL (with https:// when it has no scheme), otherwise search for it
                val finalUrl = if (matcher.matches()) {
                    if (matcher.group(1) != null) startUrl else "https://$startUrl"
                } else {
                    "https://www.google.com/search?q=" + startUrl
                }

                mActivityBinding.webView.loadUrl(finalUrl)
            } else {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                // Offline, nothing is loaded, and the user only sees the no-internet message.
                AppHelper.showToast(
                    this@BrowserActivity,
                    this@BrowserActivity.getString(R.string.no_internet)
                )
            }
        }
    }
}
