/*
 * Robolectric tests for StartActivity's two onboarding pages, a splash page and a language page.
 * They cover the start button, saving the language choice, and skipping the splash ad after a
 * restored purchase or when offline. They also cover the reopen from the VPN notification and
 * which screen openNextScreen routes to. Setup resets the store, the remote config singleton and
 * its flags, the server cache and the connection status, so each test starts on the new flow with
 * premium on and the VPN disconnected.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ConnectionStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import app.remote.PreferenceStore
import app.servers.FilteredServers
import app.splash.LanguageFragment
import app.splash.SplashFragment
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.TestServer
import de.blinkt.openvpn.core.Global
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding, the reopen from the VPN notification and StartActivity's routing rule. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read sees the activity's latest commits to the shared preferences file.
     */
    private val prefs get() = app.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE)

    @Before
    fun fresh() {
        TestServer.url()
        PreferenceStore.instance = null // the store holds the previous test's Application
        RemoteConfigManager.instance = null
        // Fixed flag values make the routing and the onboarding path the same for every test.
        RemoteConfigManager.isNewFlowEnabled = true
        RemoteConfigManager.premiumEnabled = true
        RemoteConfigManager.premiumAfterOnboarding = true
        FilteredServers.servers = null
        // Starts disconnected, which the notification test depends on.
        Global.connectionStatus = ConnectionStatus.DISCONNECTED
    }

    /**
     * Builds and resumes the activity; callers can pass a different intent, such as the one from
     * the VPN notification.
     */
    private fun start(intent: Intent = Intent(app, StartActivity::class.java)) =
        Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()

    @Test
    fun splashThenLanguageContinueSavesChoiceAndOpensPremium() {
        val activity = start()
        val splash = activity.fragmentAdapter.fragments[0] as SplashFragment
        Idle.until { splash.mFragmentBinding.startLayout.isShown }
        // A zero width would mean the label was never laid out.
        assertTrue("the start label is laid out", splash.mFragmentBinding.startText.width > 0)
        splash.mFragmentBinding.startLayout.performClick()
        Idle.until { activity.mActivityBinding.pager.currentItem == 1 }
        val lang = activity.fragmentAdapter.fragments[1] as LanguageFragment
        val list: RecyclerView = lang.mFragmentBinding.recyclerView
        // The row is scrolled into view first, because off-screen positions have no bound holder
        // to click.
        list.scrollToPosition(7)
        Idle.until { list.findViewHolderForAdapterPosition(7) != null }
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick() // French
        lang.mFragmentBinding.doneButton.performClick()
        // The language code and list index are both saved, and the first-install flag is cleared.
        assertEquals("fr", prefs.getString("KEY_LANGUAGE_SELECTION", null))
        assertEquals(7, prefs.getInt("selectedLanguageIndex", -1))
        assertFalse(prefs.getBoolean("KEY_FIRST_TIME_INSTALL", true))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, next.component!!.className)
        // Coming from onboarding is marked on the premium intent with key_from.
        assertEquals("fromOnboarding", next.getStringExtra("key_from"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondStartInTheSameProcessAlsoPassesTheSplash() {
        // Runs once with a plain intent and once as if opened from the VPN notification.
        for (intent in listOf(Intent(app, StartActivity::class.java), Intent(app, StartActivity::class.java).putExtra("key_from_vpn", true))) {
            val controller = Robolectric.buildActivity(StartActivity::class.java, intent).setup()
            val splash = controller.get().fragmentAdapter.fragments[0] as SplashFragment
            Idle.until { splash.mFragmentBinding.startLayout.isShown }
            splash.mFragmentBinding.startLayout.performClick()
            Idle.until { controller.get().mActivityBinding.pager.currentItem == 1 }
            controller.pause().stop().destroy() // back closes it; the process and its config stay
        }
    }

    @Test
    fun onALaterStartTheLanguagePageKeepsTheSavedChoice() {
        // A stored choice for French at index 7 stands in for a previous run.
        prefs.edit().putString("KEY_LANGUAGE_SELECTION", "fr").putInt("selectedLanguageIndex", 7).commit()
        val activity = start()
        // Moves straight to the language page without going through the splash.
        activity.showNextPage()
        val lang = activity.fragmentAdapter.fragments[1] as LanguageFragment
        // Waits until the fragment has created its view, so its adapter is ready.
        Idle.until { lang.view != null }
        assertEquals(7, lang.mLanguageAdapter.selectedPosition) // French shows checked
        lang.mFragmentBinding.doneButton.performClick() // continue without a tap
        assertEquals("fr", prefs.getString("KEY_LANGUAGE_SELECTION", null))
        // Continue without a tap keeps the stored choice rather than resetting it.
        assertEquals(7, prefs.getInt("selectedLanguageIndex", -1))
    }

    @Test
    fun aRestoredPurchaseSkipsTheSplashAdAndOnboardingEndsOnMain() {
        // A restored lifetime remove-ads purchase should make the app store IS_AD_REMOVED.
        BillingClient.addTestPurchase("sku_newvpn_removeads_lifetime", "inapp", Purchase.PurchaseState.PURCHASED)
        try {
            val activity = start()
            val splash = activity.fragmentAdapter.fragments[0] as SplashFragment
            Idle.until { prefs.getBoolean("IS_AD_REMOVED", false) && splash.mFragmentBinding.startLayout.isShown }
            splash.mFragmentBinding.startLayout.performClick()
            assertEquals(1, activity.mActivityBinding.pager.currentItem) // at once: no app-open ad first
            // No ad manager is created once ads are removed.
            assertNull(splash.adManager)
            // back on the language page counts as continue
            activity.onBackPressedDispatcher.onBackPressed()
            assertFalse(prefs.getBoolean("KEY_FIRST_TIME_INSTALL", true))
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            // Main is opened without the key_from extra.
            assertNull(next.getStringExtra("key_from"))
            assertTrue(activity.isFinishing)
        } finally {
            BillingClient.clearTestPurchases()
        }
    }

    @Test
    fun withTheSplashAppOpenAdOffOrOfflineContinueOpensTheLanguagePage() {
        // The flag and the current network are saved so the finally block can restore them after
        // each run.
        val flag = RemoteConfigManager.openSplashAdEnabled
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = shadowOf(connectivity)
        val online = connectivity.activeNetworkInfo
        // First with the ad off and online, then with the ad on and no network; continue reaches
        // the language page both times.
        for (adOn in listOf(false, true)) {
            val activity = start()
            val splash = activity.fragmentAdapter.fragments[0] as SplashFragment
            Idle.until { splash.mFragmentBinding.startLayout.isShown }
            // The flag is set only after the start button shows, so the splash has already read
            // its config.
            RemoteConfigManager.openSplashAdEnabled = adOn
            if (adOn) network.setActiveNetworkInfo(null) // with the ad on, offline: no ad can load
            try {
                splash.mFragmentBinding.startLayout.performClick()
                Idle.until { activity.mActivityBinding.pager.currentItem == 1 }
            } finally {
                RemoteConfigManager.openSplashAdEnabled = flag
                network.setActiveNetworkInfo(online)
            }
        }
    }

    @Test
    fun theSplashWaitPausedInTheBackgroundEndsAfterReturning() {
        // Both the stored flag and a purchase are set, so the splash skips its ad.
        prefs.edit().putBoolean("IS_AD_REMOVED", true).commit()
        BillingClient.addTestPurchase("sku_newvpn_removeads_lifetime", "inapp", Purchase.PurchaseState.PURCHASED)
        try {
            val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
            val splash = controller.get().fragmentAdapter.fragments[0] as SplashFragment
            Idle.until { splash.adLoadAllowed } // the config is in and the 2 s wait has started
            // Pausing and resuming during the wait must not leave the splash stuck.
            controller.pause().resume()
            Idle.until { splash.mFragmentBinding.startLayout.isShown }
        } finally {
            BillingClient.clearTestPurchases()
        }
    }

    @Test
    fun reopenFromVpnRefreshesServersAndClearsTheVpnNotificationOnlyWhenDisconnected() {
        val nm = app.getSystemService(NotificationManager::class.java)
        val note = Notification.Builder(app, "vpn").setSmallIcon(android.R.drawable.ic_lock_lock).build()
        // A notification is posted under id 110011 so the test can see whether the activity
        // cancels it.
        nm.notify(110011, note)
        val fromVpn = Intent(app, StartActivity::class.java).putExtra("key_from_vpn", true)
        Global.connectionStatus = ConnectionStatus.CONNECTED
        start(fromVpn)
        // While connected, the reopen leaves the notification in place.
        assertNotNull(shadowOf(nm).getNotification(110011))
        Global.connectionStatus = ConnectionStatus.DISCONNECTED
        start(fromVpn)
        // Once disconnected, the reopen cancels the notification.
        assertNull(shadowOf(nm).getNotification(110011))
        Idle.until { FilteredServers.servers != null }
        val countries = FilteredServers.servers!!.map { it.country_name }.toSet()
        // The refreshed list holds only countries from the test data.
        assertTrue(countries.isNotEmpty() && countries.all { it in setOf("America", "London", "Germany", "Singapore") })
    }

    @Test
    fun openNextScreenGoesToMainWhenAdsRemovedOrPremiumOffElsePremium() {
        val activity = start()
        // Calls openNextScreen with the given flag and returns the intent it started.
        fun route(checked: Boolean): Intent {
            activity.openNextScreen(checked)
            return shadowOf(activity).nextStartedActivity
        }
        val main = MainActivity::class.java.name
        val premium = PremiumActivity::class.java.name
        // With both premium flags on and no ad removal, false routes to premium.
        assertEquals(premium, route(false).component!!.className)
        RemoteConfigManager.premiumAfterOnboarding = false
        // With premiumAfterOnboarding off, true routes to main while false still routes to
        // premium.
        assertEquals(main, route(true).component!!.className)
        assertEquals(premium, route(false).component!!.className)
        RemoteConfigManager.premiumAfterOnboarding = true
        RemoteConfigManager.premiumEnabled = false
        // With premium off, false routes to main, and the intent has no key_from extra.
        route(false).let { assertEquals(main, it.component!!.className); assertNull(it.getStringExtra("key_from")) }
        RemoteConfigManager.premiumEnabled = true
        prefs.edit().putBoolean("IS_AD_REMOVED", true).commit()
        // A stored IS_AD_REMOVED routes to main even with both premium flags on.
        assertEquals(main, route(false).component!!.className)
        // back on the splash page closes onboarding without routing and keeps the first-install flag
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The first-install flag is still true, as it was never cleared.
        assertTrue(prefs.getBoolean("KEY_FIRST_TIME_INSTALL", true))
    }
}
