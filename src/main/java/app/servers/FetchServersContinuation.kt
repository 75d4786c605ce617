/*
 * Fetches the server list from a new ServerDataRepository and keeps only the servers whose
 * country_name maps to an enabled RemoteConfigManager flag. It stores the result in
 * FilteredServers.servers, then sets the view model's mutableServerData to true. A null response
 * only logs, and leaves both the stored list and the flag untouched.
 */
package app.servers

import android.util.Log
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData
import com.soldemex.proxy.secure.privatevpn.network_call.repo.ServerDataRepository
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel

suspend fun fetchServers(viewModel: ServerDataViewModel){

    val repo= ServerDataRepository()
    val responseDataState = repo.fetchServersData()
    Log.d("de_ServerDataViewModel", "fetchServersData: response: $responseDataState")
    if (responseDataState != null) {

        // Keep only the servers whose country is switched on by its remote flag
        val filtered = ArrayList<ServerData>()
        for (server in responseDataState) {
            // Matching is exact and case-sensitive, so any other name, such as "america", falls to
            // else and is dropped.
            val match = when (server.country_name) {
                "America" -> RemoteConfigManager.americaServerEnabled
                "London" -> RemoteConfigManager.londonServerEnabled
                "Germany" -> RemoteConfigManager.germanyServerEnabled
                "Singapore" -> RemoteConfigManager.singaporeServerEnabled
                else -> false
            }

            if (match) {
                filtered.add(server)
            }
        }

        // The list is assigned before the flag is raised, so anything reacting to
        // mutableServerData finds the new list already stored.
        FilteredServers.servers = filtered
        viewModel.mutableServerData.value=true

    } else {
        // no response, most likely offline
        Log.d("de_ServerDataViewModel", "Connect to internet")
    }
}
