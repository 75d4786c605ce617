/*
 * Waits one second, then on the main thread either retries or settles which server is used. While
 * reportIntervalMs is under 5000 and the server list or the VPN is not yet ready, it adds 1000 and
 * calls startPingJob instead of choosing. Otherwise, if serverList is non-empty and holds no
 * server with the saved country name, it picks a random server, preferring ones not flagged with
 * the user's country from ipInfo, and writes that server's fields to PreferenceStore. Every path
 * past the retry ends in setupParams.
 */
package app.handlers

import android.util.Log
import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.random.Random

suspend fun MainActivity.delayedServerSelection() {
    delay(1000) // Add delay
    withContext(Dispatchers.Main) {

        // Example: at 3000 with isServerListReady false it becomes 4000 and retries; once it has
        // reached 5000 this branch is skipped, and selection runs even if the list or the VPN is
        // still not ready.
        if (reportIntervalMs < 5000 && (!isServerListReady || !isVpnStarted)) {
            reportIntervalMs += 1000
            startPingJob()
        } else {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            val selectedCountry = PreferenceStore.instance!!.preferences
                .getString("KEY_COUNTRY_NAME", "").toString()

            if (serverList.isNotEmpty()) {

                // A saved country that is still present in serverList is kept as it is; only a
                // missing one triggers a new choice.
                if (serverList.none { it.country_name == selectedCountry }) {
                    Log.d("ab_lltag", "selectAndSaveServer: is called")

                    val info = ipInfo
                    val selectedServer = if (info != null) {
                        val userCountry = info.country?.lowercase()
                        Log.d("ab_ad_firebase", "setupDefaultServer: User's country: $userCountry")

                        // Both sides are lowercased, so flag "DE" is dropped for country "de"; if
                        // ipInfo has no country, userCountry is null and no server is removed.
                        val filteredServers = serverList.filter { it.flag.lowercase() != userCountry }

                        Log.d("ab_ad_firebase", "setupDefaultServer: Filtered Server List (excluding user's country): ${filteredServers.map { it.country_name }}")

                        // If every server carries the user's flag, the choice falls back to the
                        // full list.
                        if (filteredServers.isNotEmpty()) {
                            filteredServers.random(Random.Default)
                        } else {
                            serverList.random(Random.Default)
                        }
                    } else {
                        serverList.random(Random.Default)
                    }

                    Log.d("ab_ad_firebase", "setupParams: Selected Server: ${selectedServer.country_name}")

                    Log.d("ab_ad_firebase", "setupParams: Setting selected server details in SharedPrefs")

                    // Saves every field of the chosen server so later reads agree. putInt
                    // takes the value first, the key second.
                    PreferenceStore.getInstance()!!.apply {
                        putString("KEY_COUNTRY_NAME",selectedServer.country_name)
                        putString("KEY_FLAG",selectedServer.flag)
                        putString("KEY_IP_ADDRESS",selectedServer.ipaddress)
                        putString("KEY_CITY_NAME",selectedServer.city_name)
                        putString("KEY_TYPE",selectedServer.type)
                        putString("KEY_PROTOCOL",selectedServer.protocol)
                        putString("KEY_SERVER_STATUS",selectedServer.tag)
                        putString("KEY_SERVER_CATEGORY",selectedServer.category)
                        putString("KEY_SERVER_CONTENT", selectedServer.server_content)
                        putString("KEY_SERVER_LATLONG",selectedServer.lat_long)
                        putInt(selectedServer.id, "KEY_SELECTED_SERVER_ID")
                    }

                    setupParams()
                } else {
                    setupParams()
                }

            } else {
                setupParams()
            }


        }


    }
}
