package network

import okhttp3.OkHttpClient
import okhttp3.Request

/** The caller's public IP as the ip-info service sees it, or null when the request fails. */
fun publicIpRequest(): String? = try {
    OkHttpClient().newCall(Request.Builder().url(System.getProperty("ipinfo.url", "https://ipinfo.io/") + "ip").build()).execute()
        .use { if (it.isSuccessful) it.body?.string()?.trim() else null }
} catch (e: Exception) {
    e.printStackTrace()
    null
}
