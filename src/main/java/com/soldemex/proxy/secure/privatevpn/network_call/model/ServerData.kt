/*
 * Holds one server entry from the server list; id and lat_long have defaults so the repository can
 * fill them by copy.
 */
package com.soldemex.proxy.secure.privatevpn.network_call.model

import androidx.annotation.Keep

@Keep
data class ServerData(
    val id:Int=0,
    val country_name:String,
    val flag:String,
    val ipaddress:String,
    val city_name:String,
    val type:String,
    val protocol:String,
    val tag:String,
    val category:String,
    val server_content:String,
    val lat_long:String="0.0,0.0",
)
