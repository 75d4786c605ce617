package com.soldemex.proxy.secure.privatevpn.activities

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import app.adapter.AppViewHolder
import app.handlers.DatabaseQueryFunction
import app.remote.PreferenceStore
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

/** Split tunnelling lists installed user apps, saves the picked ones to selected_apps, and the VPN side reads them. */
@RunWith(RobolectricTestRunner::class)
class SplitTunnelingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun install(pkg: String, label: String, flags: Int) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.flags = flags }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    }

    @Before
    fun apps() {
        PreferenceStore.instance = null
        VpnConfigBase.selectedPackages = null
        install("com.example.notes", "Notes", 0)
        install("com.example.maps", "Maps", 0)
        install("com.example.system", "System Tool", ApplicationInfo.FLAG_SYSTEM)
    }

    private fun start() = Robolectric.buildActivity(SplitTunnelingActivity::class.java).setup()

    private fun names(a: SplitTunnelingActivity) = a.mSplitTunnelAdapter.filteredApps.map { it.appName }

    private fun row(a: SplitTunnelingActivity, name: String): AppInfo = a.mSplitTunnelAdapter.filteredApps.first { it.appName == name }

    private fun switchOf(a: SplitTunnelingActivity, name: String) =
        (a.mActivityBinding.recyclerView.findViewHolderForAdapterPosition(a.mSplitTunnelAdapter.filteredApps.indexOf(row(a, name)))
            as AppViewHolder).binding.toggleSwitch

    @Test
    fun pickingAnAppSavesItsRowWhichSurvivesARestartAndReachesTheVpnAndUnpickingDeletesIt() {
        val first = start()
        var a = first.get()
        Idle.until { names(a).containsAll(listOf("Notes", "Maps")) && a.mActivityBinding.recyclerView.childCount >= 2 }
        assertFalse("System Tool" in names(a))
        val notes = switchOf(a, "Notes")
        assertTrue(notes.isChecked) // on = through the VPN
        notes.performClick()
        assertEquals(a.getString(R.string.split_tunnelingUpdated), ShadowToast.getTextOfLatestToast())
        Idle.until { a.appList.any { it.packageName == "com.example.notes" && it.isSelected } }
        // MainActivity.onResume feeds the same table through DatabaseQueryFunction(8) then (0)
        val dao = a.mAppInfoDao
        DatabaseQueryFunction(0)(runBlocking(Dispatchers.IO) { DatabaseQueryFunction(8)(dao.database) })
        assertEquals(listOf("com.example.notes"), VpnConfigBase.selectedPackages)

        first.pause().stop().destroy()
        a = start().get()
        Idle.until { names(a).containsAll(listOf("Notes", "Maps")) && a.mActivityBinding.recyclerView.childCount >= 2 }
        assertTrue(row(a, "Notes").isSelected)
        val again = switchOf(a, "Notes")
        assertFalse(again.isChecked)
        assertTrue(switchOf(a, "Maps").isChecked)
        again.performClick()
        Idle.until { a.appList.none { it.packageName == "com.example.notes" } }
    }

    @Test
    fun searchFiltersByNameAndNoMatchShowsTheEmptyText() {
        val a = start().get()
        Idle.until { names(a).containsAll(listOf("Notes", "Maps")) }
        val b = a.mActivityBinding
        b.searchEdit.setText("NOT")
        Idle.until { names(a) == listOf("Notes") }
        b.searchEdit.setText("zzz")
        Idle.until { names(a).isEmpty() }
        assertEquals(View.GONE, b.recyclerView.visibility)
        assertEquals(View.VISIBLE, b.titleText.visibility)
        b.searchEdit.setText("")
        Idle.until { names(a).containsAll(listOf("Notes", "Maps")) }
        assertEquals(View.VISIBLE, b.recyclerView.visibility)
        assertEquals(View.GONE, b.titleText.visibility)
    }
}
