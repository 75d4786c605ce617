/*
 * Exercises LanguageSelectionActivity over shared preferences. The list marks the stored index and
 * a tap moves the check. Done stores the language code and index and raises
 * VpnConfigBase.languageChanged, while back stores nothing. Other activities are then started to
 * see the stored choice applied as the app locale. Each test resets the store and flag first and
 * the default and app locales afterwards.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.adapter.LanguageViewHolder
import app.remote.PreferenceStore
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Language selection from the settings and the stored language coming back on a later start. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionActivityTest {
    /**
     * A getter, so each use opens the preferences of the current test's Application.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE)
    /**
     * Captured when the test instance is created and put back in restoreLocale.
     */
    private val systemLocale = Locale.getDefault()

    @Before
    fun fresh() {
        PreferenceStore.instance = null // the store holds the previous test's Application
        // The flag outlives a test, so a true left behind by another test would hide a missing
        // write here.
        VpnConfigBase.languageChanged = false
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(systemLocale)
        // An empty list clears any app locale set through AppCompatDelegate.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * A RecyclerView only creates holders for rows it has laid out, so the row is scrolled into
     * view and waited for. Idle.until fails after 15 s.
     */
    private fun row(activity: LanguageSelectionActivity, pos: Int): LanguageViewHolder {
        val list = activity.mActivityBinding.recyclerView
        list.scrollToPosition(pos)
        Idle.until { list.findViewHolderForAdapterPosition(pos) != null }
        return list.findViewHolderForAdapterPosition(pos) as LanguageViewHolder
    }

    /**
     * Compares the check icon by the drawable resource it was created from.
     */
    private fun badge(activity: LanguageSelectionActivity, pos: Int) = shadowOf(row(activity, pos).binding.checkIcon.drawable).createdFromResId

    @Test
    fun tapMovesTheCheckAndContinueStoresCodeAndIndex() {
        // A stored index of 2 makes row 2 the checked one when the list opens.
        prefs.edit().putInt("selectedLanguageIndex", 2).commit()
        val activity = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        assertEquals(R.drawable.ic_checked, badge(activity, 2))
        row(activity, 7).itemView.performClick() // French
        // Waits because the check may move only after the adapter rebinds the rows.
        Idle.until { badge(activity, 7) == R.drawable.ic_checked }
        assertEquals(R.drawable.ic_not_checked, badge(activity, 2))
        activity.mActivityBinding.doneButton.performClick()
        assertEquals("fr", prefs.getString("KEY_LANGUAGE_SELECTION", null))
        // Both the code and the row index are stored, so the list can reopen on the same row.
        assertEquals(7, prefs.getInt("selectedLanguageIndex", -1))
        assertTrue(VpnConfigBase.languageChanged)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theChosenLanguageShowsOnTheMenuAndEnglishComesBack() {
        fun choose(pos: Int): String {
            val activity = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
            row(activity, pos).itemView.performClick()
            activity.mActivityBinding.doneButton.performClick()
            // back on the menu that opened Settings, the choice is applied and the menu closes
            assertTrue(Robolectric.buildActivity(MoreOptionsActivity::class.java).setup().get().isFinishing)
            // This second menu is built after the locale change, so its label is read in the new
            // language.
            val menu = Robolectric.buildActivity(MoreOptionsActivity::class.java).setup().get()
            return menu.findViewById<TextView>(R.id.view_0322).text.toString()
        }
        assertEquals("Test de vitesse", choose(7)) // French
        assertEquals("速度テスト", choose(13)) // Japanese
        // Row 0 restores the English text.
        assertEquals("Speed test", choose(0))
    }

    @Test
    fun aStoredLanguageOtherThanTheAppLocaleBecomesTheAppLocale() {
        prefs.edit().putString("KEY_LANGUAGE_SELECTION", "fr").commit()
        // Starting About is enough for the stored fr to become the app locale, as the next line
        // asserts.
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun backClosesWithoutStoringALanguage() {
        val activity = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        activity.mActivityBinding.backButton.performClick() // the toolbar's back icon
        assertTrue(activity.isFinishing)
        assertFalse(VpnConfigBase.languageChanged)
        // No index was written, not even a preset one.
        assertFalse(prefs.contains("selectedLanguageIndex"))
    }
}
