package com.soldemex.proxy.secure.privatevpn.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import app.billing.AdDialogManager
import app.billing.ConnectionStatus
import app.remote.PreferenceStore
import app.servers.FilteredServers
import app.vpn.config.VpnConfigBase
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.TestServer
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.Global
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J5-J8, J20, J21: the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE)
    private val servers get() = FirebaseDatabase.getInstance().getReference("servers")
    private var seed: Any? = null

    @Before
    fun reset() {
        TestServer.url()
        PreferenceStore.instance = null
        AdDialogManager.instance = null
        FilteredServers.servers = null
        VpnConfigBase.loadRemoteSettings(FirebaseRemoteConfig.getInstance())
        Global.E = false
        Global.D = false
        Global.F = false
        Global.G = ConnectionStatus.DISCONNECTED
        MainActivity.reviewCounter = 1
        seed = servers.get().result.getValue()
    }

    @After
    fun restore() {
        servers.setValue(seed)
    }

    @Test
    fun probe() {
        com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel().refreshServerData()
        Idle.until { FilteredServers.servers != null }
        val london = FilteredServers.servers!![2]
        prefs.edit().putBoolean("IS_AD_REMOVED", true).putString("KEY_COUNTRY_NAME", london.country_name)
            .putString("KEY_FLAG", london.flag).putString("KEY_IP_ADDRESS", london.ipaddress)
            .putString("KEY_PROTOCOL", london.protocol).putString("KEY_SERVER_CONTENT", london.server_content).commit()
        val service = Robolectric.buildService(OpenVPNService::class.java).create()
        val bind = Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.get().onBind(bind))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val c = a.activityBinding.navView.contentBinding
        Idle.until { prefs.getString("KEY_COUNTRY_NAME", "")!!.isNotEmpty() }
        println("PROBE country=" + prefs.getString("KEY_COUNTRY_NAME", "") + " ip=" + a.ipInfo + " provider=" + a.provider + " server=" + a.server + " cfg=" + a.currentConfig + " label=" + c.secondLabel.text + " vpnService=" + a.vpnService)
        c.relativeContainer.performClick()
        Idle.until { Global.G == ConnectionStatus.CONNECTING }
        var started = shadowOf(a).nextStartedActivity
        println("PROBE started=" + started + " extras=" + started?.extras)
        val l = Robolectric.buildActivity(LaunchVPN::class.java, started).setup().get()
        println("PROBE forresult=" + shadowOf(l).peekNextStartedActivityForResult() + " finishing=" + l.isFinishing)
        val start = shadowOf(l).nextStartedService
        println("PROBE service=" + start)
        service.withIntent(start).startCommand(0, 1)
        Idle.until { Global.G == ConnectionStatus.CONNECTED && c.rightLayout.visibility == View.VISIBLE }
        println("PROBE provider=" + a.provider + " running=" + prefs.getBoolean("KEY_IS_VPN_RUNNING", false) + " sixth=" + c.sixthLabel.text)
        Idle.until { c.seventhLabel.text.toString() == "00:00:02" }
        de.blinkt.openvpn.core.VpnStatus.updateByteCount(3_000_000, 5_000)
        Idle.until { a.totalDownloadBytes > 1 }
        println("PROBE third=" + c.thirdLabel.text + c.eighthLabel.text + " fourth=" + c.fourthLabel.text + c.ninthLabel.text + " ping=" + a.totalPing + "/" + a.pingCount)
        c.relativeContainer.performClick()
        Idle.until { AdDialogManager.instance?.alertDialog?.isShowing == true }
        val d = AdDialogManager.instance!!.alertDialog!!
        d.findViewById<View>(com.soldemex.proxy.secure.privatevpn.R.id.btn_secondary)!!.performClick()
        Idle.until { Global.G == ConnectionStatus.DISCONNECTED }
        Idle.until { shadowOf(a).peekNextStartedActivity() != null }
        started = shadowOf(a).nextStartedActivity
        println("PROBE report=" + started + " extras=" + started?.extras)
    }
}
