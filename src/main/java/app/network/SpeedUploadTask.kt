/*
 * Starts the upload phase of a speed test after a two-second pause, sending to upload.php under
 * baseUrl. It builds a VpnStats record, stores it as the view model's uploadStats, then launches
 * SpeedUploadBlock in a new IO coroutine, with ConnectErrorHandler receiving uncaught exceptions.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.speedtest.ConnectErrorHandler
import speedtest.SpeedUploadBlock
import app.speedtest.VpnStats

class SpeedUploadTask(private val baseUrl: String, private val speedTest: SpeedTestViewModel) {
    suspend fun run() {
        delay(2000L)
        val url = baseUrl + "upload.php"
        // Type 2 is not 0, so the callback labels this phase "upload".
        val speedTestCallback = SpeedTestCallback(speedTest, 2)

        val durationSeconds = speedTest.durationSeconds
        val serverType = speedTest.connectionMode
        // Mode 1 gives 1 connection, mode 2 gives 4, and any other mode gives 10.
        val connectionCount = when (serverType) {
            1 -> 1
            else -> if (serverType == 2) 4 else 10
        }

        val vpnStats = VpnStats()
        vpnStats.durationSeconds = durationSeconds
        vpnStats.connectionCount = connectionCount
        vpnStats.callback = speedTestCallback
        vpnStats.url = url
        speedTest.uploadStats = vpnStats
        VpnStats.uploadStopped = false

        // run returns once the coroutine is launched, without waiting for the upload to finish.
        CoroutineScope(
            Dispatchers.IO +
                    ConnectErrorHandler(vpnStats, 0)
        ).launch(
            block = SpeedUploadBlock(vpnStats)
        )
    }
}
