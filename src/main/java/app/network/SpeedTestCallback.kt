package app.network

import android.util.Log
import speedtest.state.ErrorResult

class SpeedTestCallback(
    private val speedTest: SpeedTest,
    private val type: Int
) {
    fun onError(msg: String) {
        // Type 0 is download and any other value is upload. Both post the same ErrorResult.
        when (type) {
            0 -> {
                Log.d("ab_speed_test", "onError: download $msg")
                val state = speedTest.speedState()
                state.value = ErrorResult(msg)
            }
            else -> {
                Log.d("ab_speed_test", "onError: upload $msg")
                val state = speedTest.speedState()
                state.value = ErrorResult(msg)
            }
        }
    }
}
