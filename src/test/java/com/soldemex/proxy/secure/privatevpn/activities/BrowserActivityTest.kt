/*
 * Covers PreBrowserActivity, which turns a typed query or a shortcut button into an intent for
 * BrowserActivity, and BrowserActivity, which loads the result in its WebView. browse replays a
 * started intent into a new BrowserActivity and returns the WebView's last loaded URL. Each
 * assertion therefore checks the whole path from input to page, and a null URL means nothing was
 * loaded.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.binding.PreBrowserBinding
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The pre-browser screen turns a query or a shortcut into the browser's start page. */
@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    @Before
    fun fresh() {
        PreferenceStore.instance = null
        AppHelper.instance = null
    }

    private fun launchSearch() = Robolectric.buildActivity(PreBrowserActivity::class.java).setup().get()

    /** Starts the browser with the intent the search screen sent and returns the URL its WebView loaded. */
    private fun browse(intent: Intent): String? {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        return shadowOf(browser.mActivityBinding.webView).lastLoadedUrl
    }

    @Test
    fun queriesAndShortcutsOpenTheBrowser() {
        val activity = launchSearch()
        // Passing true submits the query as well as setting it.
        activity.binding.searchView.setQuery("cats", true)
        // nextStartedActivity returns the latest started intent and removes it, so each later call
        // sees only the next launch.
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, search.component!!.className)
        // A plain word becomes a web search that carries it as the q parameter.
        assertEquals("https://www.google.com/search?q=cats", browse(search))
        // The search field is emptied after a submit.
        assertEquals("", activity.binding.searchView.query.toString())
        // the keyboard's search action submits the field's text; a URL loads as it is
        val field = activity.binding.searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        field.setText("https://example.com/a?b=1")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("https://example.com/a?b=1", browse(shadowOf(activity).nextStartedActivity))
        (activity.binding as PreBrowserBinding).youtubeButton.performClick()
        assertEquals("https://www.youtube.com/", browse(shadowOf(activity).nextStartedActivity))
    }

    @Test
    fun addressesWithoutSchemeOrWithAFragmentLoadAsSites() {
        // Bypasses the search screen by putting the text straight into the searchQuery extra.
        fun open(query: String) = browse(Intent(RuntimeEnvironment.getApplication(), BrowserActivity::class.java).putExtra("searchQuery", query))
        assertEquals("https://example.com/a", open("example.com/a"))
        // The fragment after # is kept unchanged.
        assertEquals("https://mail.google.com/mail/u/0/#inbox", open("https://mail.google.com/mail/u/0/#inbox")) // the Gmail shortcut
    }

    @Test
    fun blankQueryAndNoNetworkLoadNothing() {
        val activity = launchSearch()
        val field = activity.binding.searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        field.setText("   ") // SearchView itself drops blank submits; the keyboard action reaches the app
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Null means no intent was started; only the empty-query toast is shown.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.search_query_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)

        // With no active network the browser loads nothing and shows the no-internet toast
        // instead.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertNull(browse(Intent(RuntimeEnvironment.getApplication(), BrowserActivity::class.java).putExtra("searchQuery", "cats")))
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }
}
