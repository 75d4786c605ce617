package speedtest

import app.network.SpeedTestCallback
import app.speedtest.SpeedUploadTask
import app.speedtest.VpnStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.net.URL

/** Upload phase: stats.connectionCount parallel SpeedUploadTask loops posting to stats.url (<url>upload.php). */
class SpeedUploadBlock(private val stats: VpnStats) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VpnStats.uploadedBytes = 0
        stats.startTime = System.currentTimeMillis()
        val callback = stats.callback as SpeedTestCallback?
        callback?.onStart()
        coroutineScope {
            repeat(stats.connectionCount) { launch { SpeedUploadTask(URL(stats.url), stats).run() } }
        }
        // A stop or an error raised uploadStopped, so no finished phase is reported.
        if (!VpnStats.uploadStopped) callback?.onFinished(stats.uploadSpeed)
    }
}
