package speedtest

import app.network.SpeedTestCallback
import app.speedtest.SpeedUploadTask
import app.speedtest.VpnStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.net.URL

/** Upload phase: stats.serverCount parallel SpeedUploadTask loops posting to stats.ipAddress (<url>upload.php). */
class SpeedUploadBlock(private val stats: VpnStats) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VpnStats.retryCount = 0
        stats.lastUpdate = System.currentTimeMillis()
        val callback = stats.serverData as SpeedTestCallback?
        callback?.onStart()
        coroutineScope {
            repeat(stats.serverCount) { launch { SpeedUploadTask(URL(stats.ipAddress), stats).run() } }
        }
        // A stop or an error raised connectError, so no finished phase is reported.
        if (!VpnStats.connectError) callback?.onFinished(stats.uploadSpeed)
    }
}
