package speedtest

import app.network.SpeedTestCallback
import app.speedtest.VpnStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Download phase: stats.serverCount parallel GETs of <url>download for stats.pingValue seconds; the rate comes from the bytes read. */
class SpeedDownloadBlock(private val stats: VpnStats) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VpnStats.ready = true
        VpnStats.count = 0
        stats.lastUpdate = System.currentTimeMillis()
        val callback = stats.serverData as SpeedTestCallback?
        callback?.onStart()
        try {
            coroutineScope {
                repeat(stats.serverCount) { launch { download() } }
            }
        } finally {
            VpnStats.ready = false
        }
        // A stop or an error raised listError, so no finished phase is reported.
        if (!VpnStats.listError) callback?.onFinished(stats.lastKnownSpeed)
    }

    private fun download() {
        val url = URL(stats.ipAddress + "download")
        val buffer = ByteArray(8192)
        while (!VpnStats.listError && elapsed() < stats.pingValue) {
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            try {
                if (connection.responseCode != 200) throw IOException(connection.responseMessage.toString())
                connection.inputStream.use { input ->
                    while (!VpnStats.listError && elapsed() < stats.pingValue) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        val total = synchronized(VpnStats::class.java) {
                            VpnStats.count += read
                            VpnStats.count
                        }
                        // Megabits per second over the whole phase so far.
                        stats.lastKnownSpeed = VpnStats.roundTo2DecimalPlaces(total * 8 / 1_000_000.0 / elapsed())
                    }
                }
            } finally {
                connection.disconnect()
            }
        }
    }

    private fun elapsed(): Double = (System.currentTimeMillis() - stats.lastUpdate) / 1000.0
}
