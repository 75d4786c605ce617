/*
 * Passes the progress of one speed-test phase to SpeedTestViewModel's flows. onError publishes an
 * Error state, onStart a Testing state, and onFinished the measured speed followed by a Finished
 * state. The type, where 0 means download, only picks the phase label and the log text.
 */
package app.network

import android.util.Log
import speedtest.state.Error
import speedtest.state.Finished
import speedtest.state.Testing

class SpeedTestCallback(
    private val speedTest: SpeedTestViewModel,
    private val type: Int
) {
    fun onError(msg: String) {
        when (type) {
            0 -> {
                Log.d("ab_speed_test", "onError: download $msg")
                speedTest.stateFlow().value = Error(msg)
            }
            else -> {
                Log.d("ab_speed_test", "onError: upload $msg")
                speedTest.stateFlow().value = Error(msg)
            }
        }
    }

    // A phase starts and ends: type 0 is the download, any other value the upload.
    fun onStart() {
        speedTest.stateFlow().value = Testing(true, if (type == 0) "download" else "upload")
    }

    fun onFinished(speed: Double) {
        // The speed is written before the Finished state, so speedFlow already holds it when the
        // state changes.
        speedTest.speedFlow().value = speed
        speedTest.stateFlow().value = Finished(if (type == 0) "download" else "upload")
    }
}
