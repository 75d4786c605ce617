/*
 * Drives FirebaseServerHelper against the database's servers node, whose per-server active_users
 * counts it raises, lowers and compares with RemoteConfigManager.serverUserLimit. Each test
 * snapshots that node first. Afterwards it writes the node back together with the limit and
 * Global.serverChanged, so counts one test changes don't reach the next.
 */
package app.support

import android.content.Context
import android.os.Looper
import app.remote.PreferenceStore
import com.google.firebase.database.FirebaseDatabase
import com.soldemex.proxy.secure.privatevpn.Idle
import de.blinkt.openvpn.core.Global
import listeners.ServerStatusListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Server load on the Realtime Database stand-in: full servers reported, users counted up and down. */
@RunWith(RobolectricTestRunner::class)
class FirebaseServerHelperTest {
    /**
     * Getters, so each access reads the current database reference and this test's Application.
     */
    private val root get() = FirebaseDatabase.getInstance().getReference()
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE)
    private lateinit var seed: Any
    private val threshold = RemoteConfigManager.serverUserLimit

    @Before
    fun fresh() {
        // Cleared so the store is rebuilt on this test's Application.
        PreferenceStore.instance = null
        Global.serverChanged = false
        // getResult only works on a finished task, so this relies on the read having completed.
        // The !! fails setup when the node is empty.
        seed = root.child("servers").get().result.getValue()!!
    }

    @After
    fun restore() {
        root.child("servers").setValue(seed)
        RemoteConfigManager.serverUserLimit = threshold
        Global.serverChanged = false
    }

    private fun users(name: String) = root.child("servers/$name/active_users").get().result.getValue(Long::class.java)

    /**
     * Runs ActiveUsersAddHandler as a transaction on the server node, then drains the main looper
     * so the write has landed before counts are read.
     */
    private fun add(name: String) {
        root.child("servers/$name").runTransaction(ActiveUsersAddHandler())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun remove(helper: FirebaseServerHelper, country: String) {
        // removeActiveUser picks the server from the stored country, so the country is committed
        // first.
        prefs.edit().putString("KEY_COUNTRY_NAME", country).commit()
        helper.removeActiveUser()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aServerReachingTheThresholdIsReportedFullAndCountsMoveBothWays() {
        // Full means at or above the limit. America 3 and London 4 are full, while Germany 2 and
        // Singapore 1 are not. One more Germany user makes 3 and full, and one fewer makes 2
        // again.
        RemoteConfigManager.serverUserLimit = 3 // seed: America 3, Germany 2, London 4, Singapore 1
        val helper = FirebaseServerHelper(root)
        val seen = ArrayList<Map<String, Boolean>>()
        // Listeners go into pendingRegistrations before listenForServerStatus is called. Each map
        // is copied so that seen keeps every state as it was received.
        helper.pendingRegistrations.add(object : ServerStatusListener {
            override fun onServerStatusChanged(serverStatusMap: LinkedHashMap<String, Boolean>) { seen.add(LinkedHashMap(serverStatusMap)) }
        })
        helper.listenForServerStatus()
        Idle.until { seen.isNotEmpty() }
        assertEquals(mapOf("America" to true, "Germany" to false, "London" to true, "Singapore" to false), seen.last())
        add("Germany")
        Idle.until { seen.last()["Germany"] == true }
        assertEquals(3L, users("Germany"))
        remove(helper, "Germany")
        Idle.until { seen.last()["Germany"] == false }
        assertEquals(2L, users("Germany"))
    }

    @Test
    fun removeFollowsTheServerChangeFlagAndNeverGoesBelowZeroAndAddStartsAtOne() {
        val helper = FirebaseServerHelper(root)
        Global.serverChanged = true // after a server change the user leaves the previous server
        prefs.edit().putString("KEY_PREVIOUS_SERVER_NAME", "London").commit()
        // With serverChanged set, the stored previous server London goes from 4 to 3, while
        // America, the current country, keeps 3.
        remove(helper, "America")
        assertEquals(3L, users("London"))
        assertEquals(3L, users("America"))
        Global.serverChanged = false
        remove(helper, "Singapore")
        // Singapore starts at 1. The first remove makes 0, and the second leaves it at 0.
        remove(helper, "Singapore")
        assertEquals(0L, users("Singapore"))
        remove(helper, "Nowhere") // no node: nothing is written
        assertEquals(null, users("Nowhere"))
        add("Nowhere")
        // The transaction on a missing node creates active_users at 1.
        assertEquals(1L, users("Nowhere"))
    }
}
