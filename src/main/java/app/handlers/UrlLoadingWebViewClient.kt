/*
 * Keeps link navigation inside the same WebView: the client loads each URL itself and returns
 * true, which cancels the default handling.
 */
package app.handlers

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlLoadingWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        view.loadUrl(url)
        return true
    }
}
