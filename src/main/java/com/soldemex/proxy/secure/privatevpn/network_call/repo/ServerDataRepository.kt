/*
 * Fetches the server list through the API client, numbers the entries from 1 in list order and
 * attaches coordinates looked up by country name; any exception is logged and yields null instead
 * of a list.
 */
package com.soldemex.proxy.secure.privatevpn.network_call.repo

import android.util.Log

import androidx.annotation.Keep

import api.ApiClient

import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData

import java.util.concurrent.atomic.AtomicInteger

class ServerDataRepository {
    companion object {
        @Keep
        const val KEY_1 = "x3VmCsrqX"
    }

    private val countryCoordinates = mapOf(
        "Germany" to "51.1657,10.4515",
        "Singapore" to "1.3521,103.8198",
        "America" to "36.7782,-119.4179",
        "London" to "51.5074,-0.1278"
    )

    suspend fun fetchServersData(): List<ServerData>? {
        return try {
            val response = ApiClient.service.value.fetchServers()
            Log.d("ServerDataRepository", "fetchServersData: $response")
            val counter = AtomicInteger(0) // Counter for ID generation
            response.data.map {
                val latLong = countryCoordinates[it.country_name] ?: "0.0,0.0" // Default coordinates if country not found
                // Ids restart at 1 on every call, so three servers get ids 1, 2 and 3; a country
                // missing from the map, such as France, gets 0.0,0.0.
                it.copy(id = counter.incrementAndGet(), lat_long = latLong)
            }
        } catch (e: Exception) {
            Log.e("ServerDataRepository", "Error fetching servers data: ${e.message}")
            null
        }
    }
}
