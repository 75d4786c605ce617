/*
 * Filters a RecyclerView's list by a search string for one of two adapters, chosen by mode: 0 for
 * ServerListAdapter, matching country and city names, and any other value for AppListAdapter,
 * matching app names. performFiltering builds the result from the adapter's full list.
 * publishResults stores it in the adapter's filtered list, updates a loading or list state, and
 * redraws. Matching is a case-insensitive substring test in the default locale.
 */
package app.adapter

import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData
import java.util.Locale

/**
 * mode must agree with the adapter's class; otherwise the casts throw ClassCastException.
 */
class ListFilter(private val mode: Int, private val adapter: RecyclerView.Adapter<*>) : Filter() {
    /**
     * Android's Filter calls this on a worker thread, so it only reads the full list and leaves
     * the adapter's fields and views alone.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        when (mode) {
            0 -> {
                val query = constraint?.toString()?.lowercase(Locale.getDefault())
                val results = FilterResults()
                val adapterRef = adapter as ServerListAdapter
                // A null or empty query returns the servers list itself, not a copy, so
                // filteredServers then becomes the same object. Example: query "ger" keeps a
                // server with country_name "Germany" and also any server whose city_name contains
                // "ger".
                results.values = if (query.isNullOrEmpty()) {
                    adapterRef.servers
                } else {
                    ArrayList(adapterRef.servers.filter { server ->
                        server.country_name.lowercase(Locale.getDefault()).contains(query) || server.city_name.lowercase(Locale.getDefault()).contains(query)
                    })
                }
                return results
            }
            else -> {
                val query = constraint?.toString()?.lowercase(Locale.getDefault())
                val results = FilterResults()
                val adapterRef = adapter as AppListAdapter
                results.values = if (query.isNullOrEmpty()) {
                    adapterRef.allApps
                } else {
                    ArrayList(adapterRef.allApps.filter { app ->
                        app.appName.lowercase(Locale.getDefault()).contains(query) || app.appName.lowercase(Locale.getDefault()).contains(query)
                    })
                }
                return results
            }
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (mode) {
            0 -> {
                // This runs on the main thread. A null or wrongly typed value becomes an empty
                // list, and an empty list passes true to setLoading.
                val filtered = results?.values as? ArrayList<ServerData> ?: ArrayList()
                val adapterRef = adapter as ServerListAdapter
                adapterRef.filteredServers = filtered
                if (adapterRef.filteredServers.isEmpty()) {
                    adapterRef.helper!!.setLoading(true)
                } else {
                    adapterRef.helper!!.setLoading(false)
                }
                adapterRef.notifyDataSetChanged()
            }
            else -> {
                // As in the server branch, an empty list passes true to showAppList and a
                // non-empty list passes false.
                val filtered = results?.values as? ArrayList<AppInfo> ?: ArrayList()
                val adapterRef = adapter as AppListAdapter
                adapterRef.filteredApps = filtered
                if (adapterRef.filteredApps.isEmpty()) {
                    (adapterRef.mSplitTunnelSelectionListener as SplitTunnelingActivity).showAppList(true)
                } else {
                    (adapterRef.mSplitTunnelSelectionListener as SplitTunnelingActivity).showAppList(false)
                }
                adapterRef.notifyDataSetChanged()
            }
        }
    }
}
