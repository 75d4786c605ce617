package app.network

import androidx.lifecycle.ViewModel
import app.handlers.LazyProvider
import app.speedtest.VpnStats
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import speedtest.IdleResult
import speedtest.state.Error
import speedtest.state.SpeedTestResult
import kotlin.coroutines.CoroutineContext

/** Speed-test model: the state, speed and data-amount flows the screen collects, and the stats of the running download and upload. */
@Suppress("UNCHECKED_CAST")
class SpeedTestViewModel : ViewModel() {
    val state: Lazy<Any?> = lazy(LazyProvider(15))
    val speed: Lazy<Any?> = lazy(LazyProvider(16))
    val speedResultLiveData: Lazy<Any?> = lazy(LazyProvider(17))
    val uploadedMegabytes: Lazy<MutableStateFlow<Int>> = lazy { LazyProvider(19).invoke() as MutableStateFlow<Int> }
    val downloadedMegabytes: Lazy<MutableStateFlow<Int>> = lazy { LazyProvider(20).invoke() as MutableStateFlow<Int> }
    // Parent of the upload start; a failure there becomes an Error state.
    val context: CoroutineContext = SupervisorJob() + CoroutineExceptionHandler { _, e -> stateFlow().value = Error(e.message.toString()) }
    // Seconds each phase runs, and the mode that picks the parallel requests (1: one).
    var durationSeconds = 10
    var connectionMode = 2
    var downloadStats: VpnStats? = null
    var uploadStats: VpnStats? = null

    fun stateFlow(): MutableStateFlow<SpeedTestResult> = state.value as MutableStateFlow<SpeedTestResult>

    fun speedFlow(): MutableStateFlow<Double> = speed.value as MutableStateFlow<Double>

    // The error flags end the request loops; a pending upload start is cancelled.
    fun cancelTest() {
        VpnStats.downloadStopped = true
        VpnStats.uploadStopped = true
        context.cancelChildren()
    }

    fun stopTest() {
        cancelTest()
        stateFlow().value = IdleResult
        speedFlow().value = 0.0
    }
}
