/*
 * Robolectric tests drive MainActivity through connecting, live stats, disconnecting into the
 * session report, first-run bootstrap, the back-press sheets, the upsell and review cycle, and a
 * premium purchase. Before each test, reset clears the shared singletons and global connection
 * flags, snapshots the "servers" database node, reloads the filtered server list and registers the
 * OpenVPNService controller so the screen's bind receives its binder. The launch helper writes one
 * server into preferences and builds the screen. The connect helper takes a tap through
 * LaunchVPN's permission result to a service start command and waits for the connected layout.
 * Afterwards, restore destroys every screen and the service and writes the snapshot back.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Looper
import android.view.View
import app.billing.AdDialogManager
import app.billing.BillingManager
import app.binding.MoreOptionsBinding
import app.billing.ConnectionStatus
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.servers.FilteredServers
import app.vpn.config.VpnConfigBase
import com.android.billingclient.api.BillingClient
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.TestServer
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.Global
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/** The main screen (connect, live stats, disconnect report, bootstrap, exit sheet, upsell, review). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE)
    /**
     * A getter, so each access builds a fresh reference to the "servers" node, which the tests
     * read for London's user count and which restore overwrites.
     */
    private val servers get() = FirebaseDatabase.getInstance().getReference("servers")
    /**
     * Holds the whole "servers" node read in reset, so that restore can undo a connect's increment
     * of London/active_users.
     */
    private var seed: Any? = null
    /**
     * Every controller a test builds is collected here so that restore can destroy each one,
     * including screens from a second launch in the same test.
     */
    private val screens = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Created in reset before any test body runs; connect hands it the profile start intent
     * through withIntent and startCommand.
     */
    private lateinit var engine: ServiceController<OpenVPNService>

    @Before
    fun reset() {
        // The returned URL is dropped here; the bootstrap test later expects the activity's
        // currentConfig to equal this same value.
        TestServer.url()
        // Nulling these singletons makes the screen under test create fresh instances, so dialogs
        // and stored values from an earlier test are not reused.
        PreferenceStore.instance = null
        AdDialogManager.instance = null
        VpnConfigBase.loadRemoteSettings(FirebaseRemoteConfig.getInstance())
        // These three globals are read by the screen when it resumes, so they must start
        // disconnected or a previous test's session would appear still active.
        Global.connectionActive = false
        Global.disableReport = false
        Global.connectionStatus = ConnectionStatus.DISCONNECTED
        // The upsell test relies on this starting value: three returns bring the counter back to
        // 1.
        MainActivity.reviewCounter = 1
        AppHelper.reviewSubmitted = false
        // Firebase's get() task is read through result directly, so the call relies on the value
        // being available without waiting.
        seed = servers.get().result.getValue()
        // Clearing the list first lets the wait below tell a finished refresh apart from a list
        // left over from the last test.
        FilteredServers.servers = null
        ServerDataViewModel().refreshServerData()
        // launch indexes this list at position 2, so it must be loaded before any test calls
        // launch.
        Idle.until { FilteredServers.servers != null }
        // the engine stand-in answers the screen's bind with its control binder
        engine = Robolectric.buildService(OpenVPNService::class.java).create()
        val bind = Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        // Any bindService for this START_SERVICE intent now resolves to the engine controller's
        // own onBind binder, so the screen talks to the same service instance that connect later
        // starts.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, engine.get().onBind(bind))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun restore() {
        screens.forEach { it.destroy() } // stops their 1 s timers
        engine.destroy()
        servers.setValue(seed)
        BillingClient.clearTestPurchases()
        BillingManager.instance = null
    }

    private fun launch(adsRemoved: Boolean = true): ActivityController<MainActivity> {
        val london = FilteredServers.servers!![2]
        // commit rather than apply writes the keys synchronously, so they are present when setup
        // runs onCreate.
        prefs.edit().putBoolean("IS_AD_REMOVED", adsRemoved).putString("KEY_COUNTRY_NAME", london.country_name)
            .putString("KEY_FLAG", london.flag).putString("KEY_IP_ADDRESS", london.ipaddress)
            .putString("KEY_PROTOCOL", london.protocol).putString("KEY_SERVER_CONTENT", london.server_content).commit()
        // setup takes the screen through create, start and resume.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }
    }

    /** Taps connect, lets LaunchVPN start the engine (VPN permission granted) and waits for the connected screen. */
    private fun connect(ctrl: ActivityController<MainActivity>, start: () -> Unit = { ctrl.get().activityBinding.appBar.contentBinding.connectLayout.performClick() }): Intent {
        val activity = ctrl.get()
        val content = activity.activityBinding.appBar.contentBinding
        // The default trigger clicks connectLayout; the server-pick test instead passes a
        // server-list round trip that must also end in CONNECTING.
        start()
        Idle.until { Global.connectionStatus == ConnectionStatus.CONNECTING }
        assertEquals(View.VISIBLE, activity.activityBinding.appBar.header.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500)) // a timer tick or two
        assertTrue(content.statusText.isShown && content.connectingAnimation.isShown)
        assertEquals(activity.getString(R.string.status_connecting), content.statusText.text.toString())
        // The intent the screen started is LaunchVPN's; it is returned so callers can check its
        // component and profile extra.
        val launch = shadowOf(activity).nextStartedActivity
        // The screen is paused while LaunchVPN is in front, and resumed only after the service has
        // its start command.
        ctrl.pause()
        val launcher = Robolectric.buildActivity(LaunchVPN::class.java, launch).setup().get()
        // LaunchVPN's own request for a result stands for the system VPN consent; answering
        // RESULT_OK lets it go on and start the service.
        shadowOf(launcher).receiveResult(shadowOf(launcher).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        var start = shadowOf(app).nextStartedService
        // Started services without the profileUUID extra, such as earlier bind or start intents,
        // are skipped until the profile start intent turns up.
        while (!start.hasExtra("de.blinkt.openvpn.profileUUID")) start = shadowOf(app).nextStartedService
        // Delivering the profile intent to the service controller is what moves
        // Global.connectionStatus from CONNECTING on to CONNECTED.
        engine.withIntent(start).startCommand(0, 1)
        ctrl.resume()
        while (shadowOf(activity).nextStartedActivity != null) Unit // LaunchVPN's VPN-permission request
        Idle.until { content.connectedLayout.visibility == View.VISIBLE }
        return launch
    }

    @Test
    fun connectStartsLaunchVpnWithTheStoredProfileAndTheConnectedBroadcastShowsTheConnectedScreen() {
        // Read before connecting, so the assertion below can show that a connect adds exactly one
        // user to London.
        val london = servers.child("London/active_users").get().result.getValue(Long::class.java)!!
        val ctrl = launch()
        val activity = ctrl.get()
        val launch = connect(ctrl)
        assertEquals(LaunchVPN::class.java.name, launch.component!!.className)
        // The profile LaunchVPN receives is the one named after Build.MODEL, found by name in
        // ProfileManager.
        assertEquals(ProfileManager.getInstance(app).getProfileByName(Build.MODEL).uuidString,
            launch.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"))
        assertEquals(ConnectionStatus.CONNECTED, Global.connectionStatus)
        assertTrue(Global.connectionActive)
        assertTrue(prefs.getBoolean("KEY_IS_VPN_RUNNING", false))
        assertEquals(london + 1, servers.child("London/active_users").get().result.getValue(Long::class.java))
        val content = activity.activityBinding.appBar.contentBinding
        assertEquals(View.GONE, content.disconnectedLayout.visibility)
        assertEquals(activity.getString(R.string.disconnect_now), content.hintText.text.toString())
    }

    @Test
    fun aServerPickConnectsAndTheConnectedScreenSaysSo() {
        val ctrl = launch()
        val activity = ctrl.get()
        connect(ctrl) {
            // Clicking the server row starts ServerListActivity for a result; the stop and restart
            // around the OK result follow the lifecycle of a real return from that screen.
            activity.activityBinding.appBar.contentBinding.serverLayout.performClick()
            val list = shadowOf(activity).nextStartedActivityForResult.intent
            ctrl.pause().stop()
            shadowOf(activity).receiveResult(list, Activity.RESULT_OK, null)
            ctrl.restart().resume()
        }
        val content = activity.activityBinding.appBar.contentBinding
        // A further 1.5 s of main-looper time lets the 1 s timer redraw the connected state before
        // the visibility checks run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        assertEquals(View.GONE, activity.activityBinding.appBar.header.visibility)
        assertFalse(content.statusText.isShown || content.connectingAnimation.isShown)
        // A non-null composition shows that the circle animation actually loaded, not merely that
        // its view is visible.
        assertTrue(content.connectedLayout.isShown && content.circleAnimation.isShown && content.circleAnimation.composition != null)
        assertEquals(activity.getString(R.string.disconnect_now), content.hintText.text.toString())
    }

    @Test
    fun engineTimerAndByteCountsReachTheStatsLabels() {
        val ctrl = launch()
        val activity = ctrl.get()
        connect(ctrl)
        val content = activity.activityBinding.appBar.contentBinding
        // Two timer ticks after connecting; consumeTime holds the same text as the label.
        Idle.until { content.timerText.text.toString() == "00:00:02" }
        assertEquals("00:00:02", activity.consumeTime)
        val downloaded = activity.totalDownloadBytes
        // 3 × 1024 × 1024 bytes down and 2048 up print as "3.00 MBps" and "2.00 KBps", so the
        // labels divide by 1024. The download total grows by exactly the reported byte count.
        VpnStatus.updateByteCount(3L * 1024 * 1024, 2048)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3.00 MBps 2.00 KBps", "${content.downloadSpeedText.text} ${content.downloadUnitText.text} ${content.uploadSpeedText.text} ${content.uploadUnitText.text}")
        assertEquals(downloaded + 3L * 1024 * 1024, activity.totalDownloadBytes)
        val pings = activity.pingCount
        // pingCount grows on its own while connected, and the disconnect report later divides
        // totalPing by it.
        Idle.until { activity.pingCount > pings }
    }

    @Test
    fun disconnectFromTheDialogStopsTheEngineAndOpensTheSessionReportEvenAfterAServerListVisit() {
        val ctrl = launch()
        val activity = ctrl.get()
        // a visit to the server list that returns without a choice
        activity.activityBinding.appBar.contentBinding.serverLayout.performClick()
        val list = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ServerListActivity::class.java.name, list.component!!.className)
        // A cancelled result must leave the screen able to connect and to open the report later.
        shadowOf(activity).receiveResult(list, Activity.RESULT_CANCELED, null)
        connect(ctrl)
        // A second click on connect while connected opens the disconnect dialog rather than
        // starting another connection.
        activity.activityBinding.appBar.contentBinding.connectLayout.performClick()
        Idle.until { AdDialogManager.instance?.alertDialog?.isShowing == true }
        AdDialogManager.instance!!.alertDialog!!.findViewById<View>(R.id.btn_secondary)!!.performClick()
        // peek leaves the report intent in the queue so that it can be read below after the state
        // checks.
        Idle.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ConnectionStatus.DISCONNECTED, Global.connectionStatus)
        assertFalse(Global.connectionActive)
        assertFalse(prefs.getBoolean("KEY_IS_VPN_RUNNING", true))
        assertEquals(View.VISIBLE, activity.activityBinding.appBar.contentBinding.disconnectedLayout.visibility)
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(VpnReportActivity::class.java.name, report.component!!.className)
        // The report's totalTime is 30 minutes minus the elapsed consumeTime. For example,
        // "00:00:05" gives 1800 − 5 = 1795 s, which formats as "00:29:55".
        val left = 30 * 60 - activity.consumeTime.split(":").let { it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt() }
        val total = "%02d:%02d:%02d".format(left / 3600, left / 60 % 60, left % 60)
        assertEquals(total, report.getStringExtra("totalTime"))
        // avgPing uses integer division: a totalPing of 250 over 3 pings gives "83 ms".
        assertEquals("${activity.totalPing / activity.pingCount} ms", report.getStringExtra("avgPing"))
        // The report screen is built from the same intent, so its labels show what the extras
        // carried.
        val reportBinding = Robolectric.buildActivity(VpnReportActivity::class.java, report).setup().get().mActivityBinding
        assertEquals(listOf(total, "London", "127.0.1.20", "UDP", report.getStringExtra("avgDownSpeed")),
            listOf(reportBinding.durationText, reportBinding.countryText, reportBinding.ipText, reportBinding.protocolText, reportBinding.avgDownloadText).map { it.text.toString() })
    }

    @Test
    fun withAdsTheDisconnectDialogRevealsItsButtonLaterAndTheEndInterstitialClosesIntoTheReport() {
        val ctrl = launch(adsRemoved = false)
        val activity = ctrl.get()
        connect(ctrl)
        activity.activityBinding.appBar.contentBinding.connectLayout.performClick()
        // Both conditions are needed: the dialog alone can show before the end interstitial has
        // loaded.
        Idle.until { AdDialogManager.instance?.alertDialog?.isShowing == true && activity.isAdShowing } // end ad loaded
        assertNotEquals(null, activity.adManager!!.interstitialAd)
        val disconnect = AdDialogManager.instance!!.alertDialog!!.findViewById<View>(R.id.btn_secondary)!!
        assertEquals(View.GONE, disconnect.visibility) // ad image first, button after 8.6 s
        // Advancing 8.6 s of main-looper time lets the delayed reveal of the disconnect button
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(8600))
        assertEquals(View.VISIBLE, disconnect.visibility)
        disconnect.performClick()
        Idle.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ConnectionStatus.DISCONNECTED, Global.connectionStatus)
        // the report came from the ad's close: the shown ad was dismissed and dropped, the flag cleared
        assertEquals(null, activity.adManager!!.interstitialAd)
        assertFalse(activity.isAdShowing)
        assertEquals(VpnReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun bootstrapShowsTheLocalIpInfoPicksADefaultServerAndReadiesTheSpeedTest() {
        // Built without launch, so no country is stored yet and the screen has to pick a default
        // server itself.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        Idle.until { prefs.contains("KEY_COUNTRY_NAME") && activity.server != null }
        assertEquals(listOf("127.0.0.1", "Amsterdam", "NL"), listOf(activity.ipInfo!!.ip, activity.ipInfo!!.city, activity.ipInfo!!.country))
        val picked = FilteredServers.servers!!.first { it.country_name == prefs.getString("KEY_COUNTRY_NAME", null) }
        // The default server is never in the user's own country, so its flag differs from "NL".
        assertNotEquals("NL", picked.flag)
        assertEquals(picked.flag, prefs.getString("KEY_FLAG", null))
        val content = activity.activityBinding.appBar.contentBinding
        Idle.until { content.serverIpText.text.isNotEmpty() }
        assertEquals(picked.country_name, content.countryText.text.toString())
        // The stored IP is encrypted, so it is decrypted before being compared with the plain
        // label.
        assertEquals(AESEncryptionUtil.decrypt(prefs.getString("KEY_IP_ADDRESS", null)), content.serverIpText.text.toString())
        assertEquals(TestServer.url(), activity.currentConfig)
        // the first menu visit opens the speed test with the loaded provider
        activity.activityBinding.appBar.menuButton.performClick()
        val menu = Robolectric.buildActivity(MoreOptionsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        (menu.mActivityBinding.optionsMenu as MoreOptionsBinding).speedTestLayout.performClick()
        assertEquals(NetworkSpeedTestActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun backShowsTheRatingSheetWhereStarsOpenTheStoreOrTheFeedbackMailAndWithAdsTheExitSheet() {
        val mail = Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"))
        // Registering an activity that resolves mailto intents lets the one-star path start its
        // feedback SENDTO.
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail"; name = "Mail" }
        })
        val activity = launch().get()
        // Five stars should open the store listing through ACTION_VIEW; one star should open the
        // feedback mail through ACTION_SENDTO.
        for ((star, action) in listOf(R.id.star_5 to Intent.ACTION_VIEW, R.id.star_1 to Intent.ACTION_SENDTO)) {
            // With ads removed, back shows the rating sheet, and each pass shows it again.
            activity.onBackPressedDispatcher.onBackPressed()
            val sheet = AdDialogManager.instance!!.bottomSheetDialog!!
            assertTrue(sheet.isShowing)
            sheet.findViewById<View>(star)!!.performClick()
            Idle.until { !sheet.isShowing }
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(action, sent.action)
            if (star == R.id.star_5) assertEquals("market://details?id=${activity.packageName}", sent.dataString)
        }
        // Neither star choice finishes the screen.
        assertFalse(activity.isFinishing)
        // with ads: the exit sheet, whose exit button closes the app
        val withAds = launch(adsRemoved = false).get()
        withAds.onBackPressedDispatcher.onBackPressed()
        val exit = AdDialogManager.instance!!.bottomSheetDialog!!
        Idle.until { exit.isShowing }
        // single fails unless exactly one of the two exit buttons is visible, so the test works
        // whichever variant the sheet shows.
        listOf(R.id.btn_exit_primary, R.id.btn_exit_fallback).map { exit.findViewById<View>(it)!! }
            .single { it.visibility == View.VISIBLE }.performClick()
        assertTrue(withAds.isFinishing)
    }

    @Test
    fun upsellOnAlternateLaunchesOpensPremiumAndEveryThirdReturnAsksForAReview() {
        // Setting this flag makes the next launch show the upsell dialog, and that launch clears
        // it again.
        prefs.edit().putBoolean("IS_PREMIUM_DIALOG_SHOW", true).commit()
        val ctrl = launch(adsRemoved = false)
        val activity = ctrl.get()
        val upsell = AdDialogManager.instance!!.alertDialog!!
        assertTrue(upsell.isShowing)
        assertFalse(prefs.getBoolean("IS_PREMIUM_DIALOG_SHOW", true))
        upsell.findViewById<View>(R.id.btn_click_here)!!.performClick()
        assertFalse(upsell.isShowing)
        // The first pass checks the Premium screen opened by the upsell button; later passes open
        // it from the logo. Each pause and resume counts as one return.
        for (i in 1..3) {
            if (i > 1) activity.activityBinding.appBar.logo.performClick()
            assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
            assertFalse(AppHelper.reviewSubmitted)
            ctrl.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The review request comes only after the third return, and the counter is then back at
        // its starting value of 1.
        assertTrue(AppHelper.reviewSubmitted)
        assertEquals(1, MainActivity.reviewCounter)
        // the next launch shows no upsell
        AdDialogManager.instance = null
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(null, AdDialogManager.instance?.alertDialog)
    }

    @Test
    fun aPlanBoughtOnPremiumFromTheStarHidesTheAdCard() {
        val activity = launch(adsRemoved = false).get()
        val content = activity.activityBinding.appBar.contentBinding
        assertEquals(View.VISIBLE, content.cardContainer.visibility)
        activity.activityBinding.appBar.logo.performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        // The result comes from a real Premium screen opened with the same intent and a completed
        // test purchase, so the card hides because of an actual "purchased" result.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, PremiumActivityTest.buy(PremiumActivityTest.open(intent)))
        assertEquals(View.GONE, content.cardContainer.visibility)
    }
}
