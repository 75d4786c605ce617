/*
 * Declares the single Retrofit call that downloads the whole server list as one response.
 */
package app.api

import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerDataResponse
import retrofit2.http.GET

/** The server-list REST endpoint. */
interface ApiService {
    @GET("servers")
    suspend fun fetchServers(): ServerDataResponse
}
