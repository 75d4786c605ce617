/*
 * Handles one click in one of two ways chosen by kind. Kind 0 takes a ServerListAdapter as target
 * and a ServerData as payload: it logs the pick, refuses a server whose address equals the saved
 * one while the VPN runs, and otherwise saves the server's fields to PreferenceStore, sets
 * RESULT_OK and finishes ServerListActivity. Any other kind forwards the click to payload as a
 * listener and then dismisses target as a Snackbar.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.util.Log
import android.view.View
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData
import com.google.android.material.snackbar.Snackbar
import app.remote.PreferenceStore

@SuppressLint("NotifyDataSetChanged")
class ClickHandler(private val kind: Int, private val target: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapterRef = target as ServerListAdapter
                // The list is redrawn before any check, so this happens even when the click
                // returns early below.
                adapterRef.notifyDataSetChanged()
                val helper = adapterRef.helper!!
                val selected = payload as ServerData
                // The AppHelper instance is created on demand before the companion's logEvent
                // call; the same guard repeats before showToast.
                if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                AppHelper.logEvent("${selected.country_name}_server_selected")
                val activity = helper.target as ServerListActivity
                activity.selectedServer = selected
                // KEY_IP_ADDRESS is written further down from server.ipaddress unchanged, so the
                // comparison below matches values in the same form; with nothing saved, the empty
                // string is used.
                val isRunning = PreferenceStore.getInstance()!!.preferences.getBoolean("KEY_IS_VPN_RUNNING", false)
                val currentIp = PreferenceStore.getInstance()!!.preferences.getString("KEY_IP_ADDRESS", "")
                if (isRunning) {
                    activity.selectedServer?.let {
                        // Picking the server already in use shows a toast and returns before
                        // anything is saved, so no result is set and the activity stays open.
                        if (it.ipaddress == currentIp) {
                            if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                            AppHelper.showToast(activity.baseActivity!!, activity.getString(R.string.vpn_already_connected))
                            return
                        }
                    }
                }
                activity.selectedServer?.let { server ->
                    Log.d("ab_server_list_activity", "doneSelection: serverId: ${server.id}")
                    val store = PreferenceStore.getInstance()!!
                    // putInt is called with the value first and the key second, unlike the
                    // putString calls that follow.
                    store.putInt(server.id, "KEY_SELECTED_SERVER_ID")
                    // The old country name must be read before the next line overwrites
                    // KEY_COUNTRY_NAME, or the previous and current names would be equal.
                    store.putString("KEY_PREVIOUS_SERVER_NAME", PreferenceStore.getInstance()!!.preferences.getString("KEY_COUNTRY_NAME", ""))
                    store.putString("KEY_COUNTRY_NAME", server.country_name)
                    store.putString("KEY_FLAG", server.flag)
                    store.putString("KEY_IP_ADDRESS", server.ipaddress)
                    store.putString("KEY_CITY_NAME", server.city_name)
                    store.putString("KEY_TYPE", server.type)
                    store.putString("KEY_PROTOCOL", server.protocol)
                    store.putString("KEY_SERVER_STATUS", server.tag)
                    store.putString("KEY_SERVER_CATEGORY", server.category)
                    store.putString("KEY_SERVER_CONTENT", server.server_content)
                    store.putString("KEY_SERVER_LATLONG", server.lat_long)
                } ?: Log.w("ab_server_list_activity", "doneSelection: No server selected")
                activity.setResult(RESULT_OK)
                activity.finish()
            }
            else -> {
                (payload as View.OnClickListener).onClick(view)
                (target as Snackbar).dismiss()
            }
        }
    }
}
