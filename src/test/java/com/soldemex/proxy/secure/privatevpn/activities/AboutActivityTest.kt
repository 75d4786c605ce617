package com.soldemex.proxy.secure.privatevpn.activities

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** About shows the version and the copyright years; About and Terms close from the toolbar. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Before
    fun fresh() {
        // Both singletons are cleared so they are recreated for this test's Application.
        PreferenceStore.instance = null
        AppHelper.instance = null
    }

    /**
     * The navigation icon is the toolbar's only ImageButton child. single() fails the test when
     * there is none or more than one.
     */
    private fun Toolbar.back() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()

    @Test
    fun aboutShowsVersionAndYearsAndTermsItsTitle() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Read at test time so the expectation follows the current year. In year Y the line reads
        // "© Y - Y+1 All rights reserved."
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals("Version 1.0", about.mActivityBinding.versionText.text.toString())
        assertEquals("© $year - ${year + 1} All rights reserved.", about.mActivityBinding.copyrightText.text.toString())
        assertEquals(about.getString(R.string.abt_txt), about.mActivityBinding.toolbar.title)
        about.mActivityBinding.toolbar.back()
        assertTrue(about.isFinishing)

        val terms = Robolectric.buildActivity(TermsServiceActivity::class.java).setup().get()
        assertEquals(terms.getString(R.string.terms_of_service), terms.mActivityBinding.toolbar.title)
        terms.mActivityBinding.toolbar.back()
        assertTrue(terms.isFinishing)
    }
}
