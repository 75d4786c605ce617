/*
 * Robolectric tests check MoreOptionsActivity's menu. Each item should start the screen named by
 * its click and pass on the extras from the menu's launch intent. Missing extras or no network
 * should keep the menu open with a toast or dialog, a premium result should hide the premium card,
 * and a pending language change should apply the locale and close the menu. fresh clears the
 * singletons and the language flag before each test, and clear also resets the app locales so that
 * "fr" does not leak into later tests. The open helper clicks, drains the main looper and returns
 * the next started activity, or null when the click started none.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.binding.MoreOptionsBinding
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.model.IpInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pk.farimarwat.speedtest.models.STProvider
import pk.farimarwat.speedtest.models.STServer

/** The menu hub opens each screen its click dispatch names; back, results and a changed language close or refresh it. */
@RunWith(RobolectricTestRunner::class)
class MoreOptionsActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * The sixth-to-last field holds the coordinates "31.5,74.3", which the map item passes on by
     * itself.
     */
    private val ipInfo = IpInfo("10.0.0.1", "Lahore", "Punjab", "PK", "31.5,74.3", "54000")

    @Before
    fun fresh() {
        PreferenceStore.instance = null
        AppHelper.instance = null
        VpnConfigBase.languageChanged = false
    }

    @After
    fun clear() {
        VpnConfigBase.languageChanged = false
        // The language test sets "fr" for the whole application, so it is cleared here.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun launch(withExtras: Boolean = true): MoreOptionsActivity {
        val intent = Intent(ctx, MoreOptionsActivity::class.java)
        // withExtras false leaves out all four extras at once, so the speed-test and map items
        // have nothing to forward.
        if (withExtras) intent.putExtra("serverUrl", "http://127.0.0.1:1/").putExtra("KEY_IP_INFO", ipInfo)
            .putExtra("serverProvider", STProvider("isp", "prov", "1", "2"))
            .putExtra("keyServerStserver", STServer("http://127.0.0.1:1/", "1", "2", "name", "sponsor"))
        return Robolectric.buildActivity(MoreOptionsActivity::class.java, intent).setup().get()
    }

    private fun MoreOptionsActivity.items() = mActivityBinding.optionsMenu as MoreOptionsBinding

    /**
     * Idling the main looper runs any work the click posted before the started-activity queue is
     * read; a null result means the click stayed in the menu.
     */
    private fun MoreOptionsActivity.open(view: View): Intent? {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun eachItemOpensItsScreenAndBackCloses() {
        val activity = launch()
        val menu = activity.items()
        // The double !! makes a missing start fail at the item that caused it.
        fun target(view: View) = activity.open(view)!!.component!!.className
        assertEquals(PremiumActivity::class.java.name, target(menu.upgradeButton))
        assertEquals(PremiumActivity::class.java.name, target(menu.learnMoreText))
        assertEquals(PreBrowserActivity::class.java.name, target(menu.browserLayout))
        val speed = activity.open(menu.speedTestLayout)!!
        assertEquals(NetworkSpeedTestActivity::class.java.name, speed.component!!.className)
        assertEquals("http://127.0.0.1:1/", speed.getStringExtra("serverUrl"))
        // The STServer parcelable from the menu's launch intent is forwarded unchanged to the
        // speed test.
        assertEquals("name", speed.getParcelableExtra("keyServerStserver", STServer::class.java)!!.name)
        val location = activity.open(menu.myIpLayout)!!
        assertEquals(LocationActivity::class.java.name, location.component!!.className)
        assertEquals(ipInfo, location.getParcelableExtra("KEY_IP_INFO", IpInfo::class.java))
        val map = activity.open(menu.exploreMapsLayout)!!
        assertEquals(ExploreMapActivity::class.java.name, map.component!!.className)
        // The map screen receives only the coordinates string, under the same KEY_IP_INFO key that
        // carries the whole IpInfo for the location screen.
        assertEquals("31.5,74.3", map.getStringExtra("KEY_IP_INFO"))
        assertEquals(SettingActivity::class.java.name, target(menu.settingsLayout))
        assertEquals("https://play.google.com/store/account/subscriptions", activity.open(menu.subscriptionsLayout)!!.dataString)
        assertEquals(FeedbackActivity::class.java.name, target(menu.feedbackLayout))
        assertEquals("https://policy.example/privacy-policy.html", activity.open(menu.privacyPolicyLayout)!!.dataString)
        assertEquals(AboutActivity::class.java.name, target(menu.aboutLayout))
        // rate us opens the five-option sheet instead of a screen
        assertNull(activity.open(menu.rateUsLayout))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, menu.privacyOptionsLayout.visibility) // privacy options are required
        assertNull(activity.open(menu.privacyOptionsLayout)) // the consent privacy-options form, answered by the stand-in
        // The back button finishes the menu with RESULT_CANCELED because no result was ever set.
        menu.backButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun missingExtrasOrNetworkKeepTheMenuOpen() {
        val activity = launch(withExtras = false)
        val menu = activity.items()
        // Without serverUrl, the speed-test item shows a please-wait toast instead of starting.
        assertNull(activity.open(menu.speedTestLayout))
        assertEquals(activity.getString(R.string.server_loading_wait), ShadowToast.getTextOfLatestToast())
        assertNull(activity.open(menu.exploreMapsLayout))
        assertEquals(activity.getString(R.string.unable_set_location), ShadowToast.getTextOfLatestToast())
        // A null active network makes the next link-opening items see the device as offline.
        shadowOf(ctx.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertNull(activity.open(menu.privacyPolicyLayout))
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the no-internet dialog with retry
        assertNull(activity.open(menu.privacyOptionsLayout))
        assertEquals(activity.getString(R.string.no_internet_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun purchaseResultHidesAdsAndAChangedLanguageClosesTheMenu() {
        val activity = launch()
        val menu = activity.items()
        menu.upgradeButton.performClick()
        val premium = shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK without the "purchased" extra counts as a failed purchase: an error toast
        // appears and the premium card stays.
        shadowOf(activity).receiveResult(premium.intent, Activity.RESULT_OK, Intent())
        assertEquals(activity.getString(R.string.msg_purchase_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, menu.premiumLayout.visibility)
        menu.upgradeButton.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("purchased", true))
        // Only a result whose "purchased" extra is true hides the premium card.
        assertEquals(View.GONE, menu.premiumLayout.visibility)

        PreferenceStore.getInstance()!!.putString("KEY_LANGUAGE_SELECTION", "fr")
        VpnConfigBase.languageChanged = true // set by the language screen
        // A new menu built while the flag is set consumes it, applies the stored "fr" locale and
        // finishes straight away.
        val controller = Robolectric.buildActivity(MoreOptionsActivity::class.java).setup()
        assertFalse(VpnConfigBase.languageChanged)
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(controller.get().isFinishing)
    }
}
