package callbacks

import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity

/** Observer body of ServerDataViewModel.serverData: kind 1 reloads the server list once fresh data arrived. */
class ServerDataHandler(private val activity: ServerListActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value == true) activity.setInitialData()
    }
}
