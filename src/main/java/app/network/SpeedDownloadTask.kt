/*
 * Prepares and starts the download phase of a speed test. It clears the last speed result, builds
 * a VpnStats record with duration, connection count, callback and URL, and stores it as the view
 * model's downloadStats. The transfer runs as SpeedDownloadBlock in a new IO coroutine, and
 * ServerListErrorHandler receives its uncaught exceptions.
 */
package app.network

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.speedtest.ServerListErrorHandler
import speedtest.SpeedDownloadBlock
import app.speedtest.VpnStats

class SpeedDownloadTask(
    private val speedTest: SpeedTestViewModel,
    private val url: String
) {
    fun run() {
        (speedTest.speedResultLiveData.value as MutableLiveData<Any?>).postValue(null)
        val speedTestCallback = SpeedTestCallback(this.speedTest, 0)
        val durationSeconds = speedTest.durationSeconds
        // Connection mode 1 uses a single connection; any other mode uses 4.
        val connectionCount = if (speedTest.connectionMode == 1) 1 else 4
        val vpnStats = VpnStats()
        vpnStats.durationSeconds = durationSeconds
        vpnStats.connectionCount = connectionCount
        vpnStats.callback = speedTestCallback
        vpnStats.url = url
        speedTest.downloadStats = vpnStats
        // The shared stop flag is reset before a new download is considered.
        VpnStats.downloadStopped = false
        // The download starts only while VpnStats.downloadRunning is false. Otherwise the stats are still
        // stored, but nothing runs.
        if (!VpnStats.downloadRunning) {
            CoroutineScope(
                Dispatchers.IO + ServerListErrorHandler(vpnStats, 0)
            ).launch(
                block = SpeedDownloadBlock(vpnStats)
            )
        }
    }
}
