/*
 * Measures TCP connect time to a host and port and uses it as a ping value. It returns -2 when the
 * connect fails or times out.
 */
package app.helpers

import kotlinx.coroutines.CoroutineScope
import java.net.InetSocketAddress
import java.net.Socket

/** Times a TCP connect to host:port in milliseconds; -2 (unreachable) when it fails. */
class PingTask(
    val host: String,
    val port: Int,
    val timeoutMs: Int,
    completion: Any?
) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long {
        val start = System.currentTimeMillis()
        return try {
            // use closes the socket even when connect throws. Only the connect itself falls inside
            // the timed span.
            Socket().use { it.connect(InetSocketAddress(host, port), timeoutMs) }
            System.currentTimeMillis() - start
        } catch (e: Exception) {
            -2L
        }
    }
}
