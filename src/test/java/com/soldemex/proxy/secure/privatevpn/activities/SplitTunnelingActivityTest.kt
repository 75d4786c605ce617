/*
 * Robolectric tests for SplitTunnelingActivity. They install two user apps and one system app in
 * the shadow package manager, then check that only user apps are listed. Toggling a switch saves
 * or deletes that app's row through the activity's DAO, and the saved row survives a restart and
 * reaches VpnConfigBase.selectedPackages. A search test checks case-insensitive filtering and the
 * empty state.
 */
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

    /**
     * Registers a package with a fixed label and flags, so the activity's app scan sees it like an
     * installed app.
     */
    private fun install(pkg: String, label: String, flags: Int) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.flags = flags }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    }

    @Before
    fun apps() {
        PreferenceStore.instance = null
        // Cleared so the later check sees only packages loaded in this test.
        VpnConfigBase.selectedPackages = null
        install("com.example.notes", "Notes", 0)
        install("com.example.maps", "Maps", 0)
        // The system flag lets the test check that system apps are left out of the list.
        install("com.example.system", "System Tool", ApplicationInfo.FLAG_SYSTEM)
    }

    private fun start() = Robolectric.buildActivity(SplitTunnelingActivity::class.java).setup()

    private fun names(activity: SplitTunnelingActivity) = activity.mSplitTunnelAdapter.filteredApps.map { it.appName }

    /**
     * first() throws if the name is not in the filtered list.
     */
    private fun row(activity: SplitTunnelingActivity, name: String): AppInfo = activity.mSplitTunnelAdapter.filteredApps.first { it.appName == name }

    /**
     * Finds the holder at the app's filtered index. The cast fails if that row is not bound yet,
     * which is why the waits also require at least two laid-out children.
     */
    private fun switchOf(activity: SplitTunnelingActivity, name: String) =
        (activity.mActivityBinding.recyclerView.findViewHolderForAdapterPosition(activity.mSplitTunnelAdapter.filteredApps.indexOf(row(activity, name)))
            as AppViewHolder).binding.toggleSwitch

    @Test
    fun pickingAnAppSavesItsRowWhichSurvivesARestartAndReachesTheVpnAndUnpickingDeletesIt() {
        val first = start()
        var activity = first.get()
        Idle.until { names(activity).containsAll(listOf("Notes", "Maps")) && activity.mActivityBinding.recyclerView.childCount >= 2 }
        // System apps are never listed.
        assertFalse("System Tool" in names(activity))
        val notes = switchOf(activity, "Notes")
        assertTrue(notes.isChecked) // on = through the VPN
        notes.performClick()
        assertEquals(activity.getString(R.string.split_tunnelingUpdated), ShadowToast.getTextOfLatestToast())
        // Waits for the selected row to be written to the activity's app list before reading the
        // table.
        Idle.until { activity.appList.any { it.packageName == "com.example.notes" && it.isSelected } }
        // MainActivity.onResume feeds the same table through DatabaseQueryFunction(8) then (0)
        val dao = activity.mAppInfoDao
        // The first query runs on the IO dispatcher against the DAO's database, and its result is
        // passed to the second.
        DatabaseQueryFunction(0)(runBlocking(Dispatchers.IO) { DatabaseQueryFunction(8)(dao.database) })
        assertEquals(listOf("com.example.notes"), VpnConfigBase.selectedPackages)

        // The first activity is torn down so the second one loads only from stored data.
        first.pause().stop().destroy()
        activity = start().get()
        Idle.until { names(activity).containsAll(listOf("Notes", "Maps")) && activity.mActivityBinding.recyclerView.childCount >= 2 }
        assertTrue(row(activity, "Notes").isSelected)
        val again = switchOf(activity, "Notes")
        // The switch is inverted: a saved (selected) app shows as off.
        assertFalse(again.isChecked)
        assertTrue(switchOf(activity, "Maps").isChecked)
        again.performClick()
        // Unpicking deletes the app's row rather than keeping it marked as unselected.
        Idle.until { activity.appList.none { it.packageName == "com.example.notes" } }
    }

    @Test
    fun searchFiltersByNameAndNoMatchShowsTheEmptyText() {
        val activity = start().get()
        Idle.until { names(activity).containsAll(listOf("Notes", "Maps")) }
        val binding = activity.mActivityBinding
        // Upper-case "NOT" matches "Notes", so the name filter ignores case.
        binding.searchEdit.setText("NOT")
        Idle.until { names(activity) == listOf("Notes") }
        binding.searchEdit.setText("zzz")
        Idle.until { names(activity).isEmpty() }
        assertEquals(View.GONE, binding.recyclerView.visibility)
        assertEquals(View.VISIBLE, binding.emptyText.visibility)
        // Clearing the text brings back the full list and hides the empty text.
        binding.searchEdit.setText("")
        Idle.until { names(activity).containsAll(listOf("Notes", "Maps")) }
        assertEquals(View.VISIBLE, binding.recyclerView.visibility)
        assertEquals(View.GONE, binding.emptyText.visibility)
    }
}
