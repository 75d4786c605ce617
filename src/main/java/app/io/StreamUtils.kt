/*
 * Closes a stream if one is given and swallows any IOException, so callers need no try block.
 */
package app.io

import java.io.Closeable
import java.io.IOException

/** Stream helpers. */
object StreamUtils {
    @JvmStatic
    fun closeQuietly(stream: Closeable?) {
        try {
            stream?.close()
        } catch (ignored: IOException) {
        }
    }
}
