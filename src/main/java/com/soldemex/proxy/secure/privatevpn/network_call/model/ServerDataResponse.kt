/*
 * Response wrapper that pairs a status code with the list of server entries.
 */
package com.soldemex.proxy.secure.privatevpn.network_call.model

import androidx.annotation.Keep

@Keep
data class ServerDataResponse(
    val code: Int,
    val data: List<ServerData>
)
