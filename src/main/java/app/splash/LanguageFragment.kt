/*
 * Language-selection screen. It fills a recycler list from LanguageAdapter and restores the saved
 * choice from preferences into both the adapter and this picker's selectedPosition and
 * selectedLanguageCode. It also wires item selection and the done button to listeners. The binding
 * is lateinit and exists only after onCreateView, so code that reads mFragmentBinding from
 * outside, such as SplashAdCallback hiding cardView, checks the view first.
 */
package app.splash

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LanguageAdapter
import app.binding.ListScreenBinding
import app.concurrent.AppHelper
import app.handlers.ViewClickListener
import app.language.LanguagePicker
import app.remote.PreferenceStore

class LanguageFragment : BaseAdFragment(), LanguagePicker {
    lateinit var mLanguageAdapter: LanguageAdapter
    lateinit var mFragmentBinding: ListScreenBinding
    override var selectedLanguageCode: String = "en"
    override var selectedPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mFragmentBinding = ListScreenBinding.inflate(inflater, container, false)
        Log.d("LanguageFragment", "initData: LanguageFragment")
        // The shared AppHelper is created on first use.
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("First_Lang_Scrn")

        mFragmentBinding.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireContext())
        mFragmentBinding.recyclerView.layoutManager = layoutManager

        mLanguageAdapter = LanguageAdapter()
        mFragmentBinding.recyclerView.adapter = mLanguageAdapter

        mLanguageAdapter.languageListener = AppHelper(this, 8)


        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // The stored index goes straight into languages, so it has to lie within the adapter's
        // list. With nothing saved it is 0, and that entry's code replaces the "en" default.
        val savedIndex = PreferenceStore.instance!!.preferences
            .getInt("selectedLanguageIndex", 0)
        mLanguageAdapter.selectedPosition = savedIndex
        selectedPosition = savedIndex
        selectedLanguageCode = mLanguageAdapter.languages[savedIndex].itemLanguageCode


        mFragmentBinding.doneButton.setOnClickListener(ViewClickListener(this, 4))


        return mFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        Log.d("de_startActivity", "LanguageFragment: onResume")

    }


}
