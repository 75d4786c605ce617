package app.servers

import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData

/** The server list as last fetched, kept for the enabled countries only. */
object FilteredServers {
    @JvmField
    var servers: List<ServerData>? = null
}
