package app.network

import java.io.BufferedReader
import java.io.InputStreamReader

class PingTester {
    fun ping(): Float {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec("ping -c 10 " + System.getProperty("ping.host", "www.google.com"))
            val reader = BufferedReader(
                InputStreamReader(
                    process.inputStream
                )
            )
            var result = -1.0f
            while (true) {
                var line: String = reader.readLine() ?: break
                // Keeps only the number right before "% packet loss"
                if (line.contains("packet loss")) {
                    val lossIndex = line.indexOf("% packet loss")
                    if (lossIndex != -1) {
                        line = line.substring(0, lossIndex)
                    }
                    val lastComma = line.lastIndexOf(", ")
                    if (lastComma != -1) {
                        line = line.substring(lastComma + 2, line.length)
                    }
                    // For "10 packets transmitted, 9 received, 10% packet loss, time 9012ms", the
                    // first cut leaves "10 packets transmitted, 9 received, 10" and the second
                    // leaves "10", which gives 10.0. A later matching line would overwrite it.
                    result = line.trim().toFloat()
                }
            }
            // The output has already been read to its end, so this waits for ping to exit before
            // the parsed value is returned.
            process.waitFor()
            result
        } catch (e: Exception) {
            e.printStackTrace()
            -1.0f
        } finally {
            // Also closes the process's streams, on success and on failure alike.
            process?.destroy()
        }
    }
}
