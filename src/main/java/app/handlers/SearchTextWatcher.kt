/*
 * Filters a list as the user types. After each change, type 0 filters ServerListActivity's server
 * adapter and any other type filters SplitTunnelingActivity's split-tunnel adapter, each through a
 * new ListFilter. The before and during callbacks do nothing.
 */
package app.handlers

import android.text.Editable
import android.text.TextWatcher
import app.adapter.ListFilter
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity

class SearchTextWatcher(
    private val target: BaseActivity,
    private val type: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (type) {
            0 -> { /* ignore */ }
            1 -> { /* ignore */ }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> { /* ignore */ }
            1 -> { /* ignore */ }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                // target must be the activity that matches type, or the cast throws
                // ClassCastException.
                val activity = target as ServerListActivity
                // A null Editable becomes the text "null" before filtering.
                ListFilter(0, activity.mServerListAdapter).filter(s.toString())
            }

            else -> {
                val activity = target as SplitTunnelingActivity
                ListFilter(1, activity.mSplitTunnelAdapter).filter(s.toString())
            }
        }
    }
}
