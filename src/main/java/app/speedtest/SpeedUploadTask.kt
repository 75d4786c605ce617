package app.speedtest

import app.network.SpeedTestCallback
import kotlinx.coroutines.delay
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts a fixed payload to url over and over, updating stats.uploadSpeed after each 200 response.
 * It stops once the elapsed time passes stats.durationSeconds or VpnStats.uploadStopped is set.
 */
class SpeedUploadTask(
    private val url: URL,
    private val stats: VpnStats
) {

    suspend fun run() {
        delay(100)

        // 150 * 1024 = 153,600 bytes per request. The array is never filled, so every byte is
        // zero.
        val dataSize = 150 * 1024
        val payload = ByteArray(dataSize)

        var connection: HttpURLConnection
        var writer: OutputStream?
        var elapsedSec: Double

        // Keep uploading until the test duration is exceeded or an error was reported
        do {
            connection = url.openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.requestMethod = "POST"
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.connect()

            writer = connection.outputStream
            writer?.write(payload, 0, payload.size)
            writer?.flush()

            val responseCode = connection.responseCode
            // Each post's socket is released at once, or the loop runs out of file descriptors.
            connection.disconnect()
            val now = System.currentTimeMillis()

            elapsedSec = 0.0
            if (responseCode == 200) {
                // Each successful post adds its bytes to the shared counter, under one lock for the
                // parallel posts. Ten posts in 2 s give 1,536,000 * 8 / 1,000,000 / 2 = 6.14 Mbps.
                elapsedSec = synchronized(VpnStats::class.java) { updateProgress(VpnStats.uploadedBytes + payload.size, now, stats) }
            } else {
                // Setting the shared flag ends this loop after the current pass.
                VpnStats.uploadStopped = true
                (stats.callback as SpeedTestCallback?)?.onError(connection.responseMessage.toString())
            }
        } while (!(elapsedSec > stats.durationSeconds) && !VpnStats.uploadStopped)

        writer?.close()
        connection.disconnect()
    }

    private fun updateProgress(
        uploadedBytes: Long,
        currentTime: Long,
        stats: VpnStats
    ): Double {
        VpnStats.uploadedBytes = uploadedBytes
        // Elapsed time is measured from stats.startTime, not from when this call started.
        val timeElapsed = (currentTime - stats.startTime) / 1000.0

        stats.uploadSpeed = if (VpnStats.uploadedBytes >= 0) {
            VpnStats.roundToCents(VpnStats.uploadedBytes * 8 / 1_000_000.0 / timeElapsed)
        } else {
            0.0
        }

        return timeElapsed
    }
}
