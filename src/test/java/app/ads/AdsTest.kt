/*
 * Robolectric tests of the ad flow: the app-open ad shown when the process comes to the
 * foreground, banner and native ads placed in the report screen's frame, and the order of the
 * interstitial listener's events. Each test starts with cleared PreferenceStore and AppHelper
 * singletons and the remote-config defaults. Teardown detaches the app-open manager and stops the
 * process lifecycle, so the next test starts from the background. Asynchronous loads are awaited
 * with Idle.until conditions rather than fixed delays.
 */
package app.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.listener.AdClosedListener
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import app.vpn.config.VpnConfigBase
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.AboutActivity
import com.soldemex.proxy.secure.privatevpn.activities.FeedbackActivity
import com.soldemex.proxy.secure.privatevpn.activities.VpnReportActivity
import de.blinkt.openvpn.core.Global
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app-open ad on coming to the foreground, the screen ads in their frame, the interstitial listener. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Kept so clear() can detach this test's app-open manager from the process lifecycle.
     */
    private var manager: AppOpenAdManager? = null

    @Before
    fun fresh() {
        // Nulling these singletons keeps values stored by one test, such as IS_AD_REMOVED, from
        // reaching the next.
        PreferenceStore.instance = null
        AppHelper.instance = null
        VpnConfigBase.getRemoteConfig() // the defaults: app-open ad on, report ad on with the 180 dp native layout
    }

    @After
    fun clear() {
        // Without this, a manager from this test would keep reacting to the next test's lifecycle
        // events.
        manager?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        RemoteConfigManager.instance = null // the next reader reloads the defaults
        // Reset because the app-open test turns it off.
        VpnConfigBase.appOpenOnResume = true
    }

    /** ProcessLifecycleOwner's ON_STOP + ON_START on coming back (its activity counters carry over between tests, so the test moves it). */
    private fun comeToForeground() {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ON_STOP first, so that ON_START is a real change of state; LifecycleRegistry sends
        // nothing for a move to the state it already has.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Advancing the main looper lets posted lifecycle work and ad callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun appOpenAdShowsOnForegroundExceptOnListedScreensAndUntilConfigAllows() {
        // The manager starts loading on creation, and the wait makes sure an ad exists before the
        // first foreground move.
        val appOpenAds = AppOpenAdManager(Global.instance).also { manager = it }
        Idle.until { appOpenAds.appOpenAd != null }
        val first = appOpenAds.appOpenAd
        // FeedbackActivity is the top screen, on which the ad is expected to show.
        Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        comeToForeground()
        // shown and dismissed: the next ad is loaded
        Idle.until { appOpenAds.appOpenAd != null && appOpenAds.appOpenAd !== first && !appOpenAds.isShowing }
        val second = appOpenAds.appOpenAd
        // AboutActivity is one of the screens that skip the ad, so the loaded ad stays unused and
        // is the same object.
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        comeToForeground()
        assertSame(second, appOpenAds.appOpenAd)
        Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        // With the remote switch off, the foreground move must not show the ad.
        RemoteConfigManager.innerAppOpenAdEnabled = false
        comeToForeground()
        // Next, the resume flag is off while the remote switch is back on; the assertSame below
        // checks that neither move used the ad.
        VpnConfigBase.appOpenOnResume = false
        RemoteConfigManager.innerAppOpenAdEnabled = true
        comeToForeground()
        assertSame(second, appOpenAds.appOpenAd)
    }

    private fun report() =
        Robolectric.buildActivity(VpnReportActivity::class.java, Intent(RuntimeEnvironment.getApplication(), VpnReportActivity::class.java)).setup()

    @Test
    fun screenAdsFillTheFrameUnlessAdsAreRemoved() {
        RemoteConfigManager.reportAdSize = 0 // banner
        val banner = report().get().mActivityBinding
        // the AdView goes over the loading text
        Idle.until { (banner.container.getChildAt(1) as? AdView)?.childCount == 1 }
        // Index 1, because the AdView sits above the loading text at index 0.
        assertEquals("Ad", ((banner.container.getChildAt(1) as AdView).getChildAt(0) as TextView).text.toString())

        // 180 selects the native layout.
        RemoteConfigManager.reportAdSize = 180
        val controller = report()
        val native = controller.get().mActivityBinding
        // The wait ends once the native ad view at index 0 has made bg_layout visible.
        Idle.until { (native.container.getChildAt(0) as? NativeAdView)?.findViewById<View>(R.id.bg_layout)?.visibility == View.VISIBLE }
        assertEquals("Test ad", native.container.findViewById<TextView>(R.id.primary).text.toString())
        controller.pause().resume() // coming back to the screen keeps the ad
        shadowOf(Looper.getMainLooper()).idle()
        // The safe call turns a missing view into the text "null", so it fails the assertion
        // instead of throwing.
        assertEquals("Test ad", native.container.findViewById<TextView>(R.id.primary)?.text.toString())

        // Set before building the screen: the screen must hide the card, add no ad view and create
        // no ad manager.
        PreferenceStore.getInstance()!!.putBoolean("IS_AD_REMOVED", true)
        val removed = report().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, removed.mActivityBinding.card.visibility)
        assertEquals(0, removed.mActivityBinding.container.childCount)
        assertNull(removed.adManager)
    }

    @Test
    fun interstitialListenerHearsLoadedAndClosed() {
        // Records the callback order for the final check.
        val events = mutableListOf<String>()
        val ads = AdManager(Robolectric.buildActivity(FeedbackActivity::class.java).setup().get())
        ads.interstitialAdListener = object : AdClosedListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdClosed() { events += "closed" }
            override fun onAdFailed(error: String) { events += "failed" }
        }
        ads.showInterstitialAd() // nothing loaded yet: closed at once, so a waiting screen goes on
        // A non-empty unit id; the wait that follows expects this load to succeed.
        ads.interstitialAdId = RemoteConfigManager.openSplashAdUnitId
        ads.loadInterstitialAd()
        Idle.until { ads.interstitialAd != null }
        ads.showInterstitialAd()
        // Three events by now: the early closed, loaded, and closed after the shown ad is
        // dismissed.
        Idle.until { events.size == 3 }
        // Showing uses up the ad, so the field is cleared.
        assertNull(ads.interstitialAd)
        // An empty unit id makes the load fail, which adds the fourth event.
        ads.interstitialAdId = ""
        ads.loadInterstitialAd()
        Idle.until { events.size == 4 }
        assertEquals(listOf("closed", "loaded", "closed", "failed"), events)
    }
}
