/*
 * Passes a submitted SearchView query to PreBrowserActivity.submitQuery after it logs the
 * browser_search_btn event.
 */
package app.handlers

import androidx.appcompat.widget.SearchView
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.PreBrowserActivity

class BrowserSearchListener(
    private val activity: PreBrowserActivity
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        checkNotNull(AppHelper.instance)
        AppHelper.logEvent("browser_search_btn")
        activity.submitQuery(query)
        // Returning true marks the submit as handled, so SearchView does not run its own default
        // search action.
        return true
    }

    /**
     * Returning true on each change keeps SearchView from showing suggestions itself.
     */
    override fun onQueryTextChange(newText: String): Boolean = true
}
