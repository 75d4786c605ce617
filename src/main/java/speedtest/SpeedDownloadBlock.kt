/*
 * Runs the download half of a speed test as a suspend block. It raises the global running flag,
 * resets the shared byte counter and starts the timer. It then launches stats.connectionCount
 * coroutines that keep reopening GETs until the duration passes or downloadStopped is set. Each
 * read adds to the shared counter and recomputes lastKnownSpeed, which ProgressRunnable reads
 * every 500 ms.
 */
package speedtest

import app.network.SpeedTestCallback
import app.speedtest.VpnStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Download phase: stats.connectionCount parallel GETs of <url>download for stats.durationSeconds seconds; the rate comes from the bytes read. */
class SpeedDownloadBlock(private val stats: VpnStats) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VpnStats.downloadRunning = true
        // Reset before any coroutine starts, so the rate counts only this phase's bytes.
        VpnStats.downloadedBytes = 0
        // Set before launching, because elapsed() measures from it.
        stats.startTime = System.currentTimeMillis()
        val callback = stats.callback as SpeedTestCallback?
        callback?.onStart()
        // coroutineScope returns only when every download coroutine has ended. The finally lowers
        // the running flag even when a download throws or the scope is cancelled.
        try {
            coroutineScope {
                // The launches inherit the caller's dispatcher. download() blocks its thread, so
                // the connections overlap only on a multi-threaded dispatcher.
                repeat(stats.connectionCount) { launch { download() } }
            }
        } finally {
            VpnStats.downloadRunning = false
        }
        // A stop or an error raised downloadStopped, so no finished phase is reported.
        if (!VpnStats.downloadStopped) callback?.onFinished(stats.lastKnownSpeed)
    }

    private fun download() {
        val url = URL(stats.url + "download")
        val buffer = ByteArray(8192)
        // Opens a fresh connection whenever the server ends a response early, so a phase lasts for
        // the full duration.
        while (!VpnStats.downloadStopped && elapsed() < stats.durationSeconds) {
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            try {
                // A non-200 response throws. That ends this coroutine, and coroutineScope then
                // cancels the siblings and rethrows.
                if (connection.responseCode != 200) throw IOException(connection.responseMessage.toString())
                connection.inputStream.use { input ->
                    while (!VpnStats.downloadStopped && elapsed() < stats.durationSeconds) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        // The lock makes the add and the read one step across parallel readers.
                        // Example: 25,000,000 bytes after 4 s gives 25e6 × 8 / 1e6 / 4 = 50.0
                        // Mbit/s.
                        val total = synchronized(VpnStats::class.java) {
                            VpnStats.downloadedBytes += read
                            VpnStats.downloadedBytes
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

    /**
     * Fractional seconds since startTime; 2500 ms gives 2.5.
     */
    private fun elapsed(): Double = (System.currentTimeMillis() - stats.startTime) / 1000.0
}
