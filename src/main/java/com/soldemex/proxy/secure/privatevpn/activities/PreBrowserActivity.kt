/*
 * Sets up a search screen that shows a search bar, sends typed queries to listeners and launches a
 * search only after a network-check dialog. createContentView inflates the binding, initViews
 * gives it a ShortcutBundle model, and loadData attaches a query listener to the SearchView and an
 * editor-action listener to its inner text field. submitQuery either shows a toast for a blank
 * query or passes the query to showNoInternetDialog wrapped in a SearchLaunchAction, then resets
 * the bar.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import app.binding.SearchBarBinding
import app.concurrent.AppHelper
import app.handlers.BaseActivity
import app.handlers.BrowserSearchListener
import app.handlers.SearchEditorActionListener
import app.handlers.SearchLaunchAction
import app.handlers.ShortcutBundle

import android.view.View

import com.soldemex.proxy.secure.privatevpn.R

class PreBrowserActivity : BaseActivity() {
    /**
     * Lateinit: reading it before createContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBarBinding

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    override fun createContentView(): View {
        binding = SearchBarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        binding.model = ShortcutBundle(this)
    }

    override fun loadData() {
        val queryListener = BrowserSearchListener(this)
        binding.searchView.setOnQueryTextListener(queryListener)

        // The inner text field is looked up by the AppCompat id so the keyboard's action key can
        // be handled apart from the query listener.
        val searchText = binding.searchView.findViewById<android.widget.EditText>(
            androidx.appcompat.R.id.search_src_text
        )
        searchText.setOnEditorActionListener(
            SearchEditorActionListener(this, searchText)
        )
    }

    fun submitQuery(query: String?) {
        // Only a non-null, whitespace-only query such as "  " gets the toast; a null query goes to
        // the else branch and reaches SearchLaunchAction as null.
        if (query != null && query.trim().isEmpty()) {
            if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
            AppHelper.showToast(this, getString(R.string.search_query_cannot_be_empty))
        } else {
            if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
            AppHelper.showNoInternetDialog(this.baseActivity!!, SearchLaunchAction(query, this))
        }

        // Both branches end here. Passing false to setQuery clears the text without submitting it
        // again.
        binding.searchView.clearFocus()
        binding.searchView.setQuery("", false)
    }
}
