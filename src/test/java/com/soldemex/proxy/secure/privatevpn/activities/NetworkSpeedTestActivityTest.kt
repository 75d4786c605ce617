/*
 * Robolectric tests run NetworkSpeedTestActivity against the local TestServer URL. They cover a
 * full download-then-upload run, a stop in the middle of the download, and SpeedUploadTask's rate
 * arithmetic called directly. launch shortens each phase to 1 s through the view model. VpnStats
 * keeps static byte counters and running and stopped flags that the assertions read and that the
 * direct upload test resets by hand.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.network.SpeedTestCallback
import app.network.SpeedTestViewModel
import app.speedtest.SpeedUploadTask
import app.speedtest.VpnStats
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import speedtest.IdleResult
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class NetworkSpeedTestActivityTest {
    /**
     * 150 × 1024 = 153,600 bytes per upload post; the upload total counts whole posts only, so it
     * is always a multiple of this.
     */
    private val payload = 150 * 1024L

    private fun launch(): NetworkSpeedTestActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NetworkSpeedTestActivity::class.java)
            .putExtra("serverUrl", TestServer.url())
        val activity = Robolectric.buildActivity(NetworkSpeedTestActivity::class.java, intent).setup().get()
        activity.viewModel.durationSeconds = 1 // one-second phases instead of ten keep the test short
        return activity
    }

    @Test
    fun startRunsDownloadThenUploadAgainstLocalServer() {
        val activity = launch()
        activity.viewModel.durationSeconds = 6 // the run outlasts the loss ping's ten echoes
        val binding = activity.mActivityBinding
        // isTesting is set synchronously by the click, before any network work.
        binding.startStopButton.performClick()
        assertTrue(activity.isTesting)
        Idle.until { binding.lossText.text.endsWith("%") }
        assertEquals("0.0 %", binding.lossText.text.toString()) // ping.host is this machine: nothing lost
        // The gauge and the live speed must both move off zero while data flows.
        Idle.until { binding.seekBar.progress > 0f && binding.speedText.text.toString() != "0.0" }
        Idle.until { binding.downloadText.text.toString() != "--" && binding.downloadText.text.toString() != "0.0" }
        Idle.until { !activity.isTesting }
        val down = activity.viewModel.downloadStats!!
        val up = activity.viewModel.uploadStats!!
        assertTrue(VpnStats.downloadedBytes > 0 && down.lastKnownSpeed > 0)
        // The download label ends on the last known speed from the download stats.
        assertEquals(down.lastKnownSpeed.toString(), binding.downloadText.text.toString())
        assertTrue(VpnStats.uploadedBytes > 0 && VpnStats.uploadedBytes % payload == 0L)
        assertTrue(up.uploadSpeed > 0)
        assertEquals(up.uploadSpeed.toString(), binding.uploadText.text.toString())
        assertEquals(TestServer.url() + "upload.php", up.url)
        // The "MB" labels use whole decimal megabytes: 2,500,000 bytes shows as "2".
        assertEquals(activity.getString(R.string.mb_txt, (VpnStats.downloadedBytes / 1_000_000).toString()), binding.downloadedText.text.toString())
        assertEquals(activity.getString(R.string.mb_txt, (VpnStats.uploadedBytes / 1_000_000).toString()), binding.uploadedText.text.toString())
        // A finished run puts the button back to main_adv_start and the gauge back to zero.
        assertEquals(activity.getString(R.string.main_adv_start), binding.startStopButton.text.toString())
        assertEquals(0f, binding.seekBar.progress, 0f)
    }

    @Test
    fun stopMidRunResetsScreenAndNoUploadFollows() {
        val activity = launch()
        val binding = activity.mActivityBinding
        binding.startStopButton.performClick()
        // The "--" placeholder shows that the download phase has started.
        Idle.until { binding.downloadText.text.toString() == "--" }
        binding.startStopButton.performClick()
        assertFalse(activity.isTesting)
        assertEquals("0.0", binding.downloadText.text.toString())
        assertEquals("0.0", binding.speedText.text.toString())
        assertEquals(0f, binding.seekBar.progress, 0f)
        // A manual stop labels the button start_test, unlike the label after a finished run.
        assertEquals(activity.getString(R.string.start_test), binding.startStopButton.text.toString())
        Idle.until { !VpnStats.downloadRunning }
        // Three more seconds of main-looper time give a queued upload phase the chance to start;
        // none should.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(IdleResult, activity.viewModel.stateFlow().value)
        assertEquals(null, activity.viewModel.uploadStats)
        assertEquals("0.0", binding.downloadText.text.toString())
    }

    @Test
    fun uploadRateIsBitsOfAcceptedPostsOverElapsedSeconds() {
        val vm = SpeedTestViewModel()
        val t0 = System.currentTimeMillis()
        val stats = VpnStats().apply {
            // A duration of zero lets the upload loop make exactly one post.
            durationSeconds = 0 // one post only
            callback = SpeedTestCallback(vm, 2)
            // Backdating the start by 2 s means the speed is measured over at least 2 s, which
            // caps it.
            startTime = t0 - 2000
        }
        // These counters are static, so they are reset by hand because earlier tests may have left
        // them set.
        VpnStats.uploadedBytes = 0
        VpnStats.uploadStopped = false
        runBlocking { SpeedUploadTask(URL(TestServer.url() + "upload.php"), stats).run() }
        // The lower bound divides the same bits by the elapsed time measured after the post, which
        // is never shorter than the task's own measurement.
        val slowest = VpnStats.roundToCents(payload * 8 / 1e6 / (2 + (System.currentTimeMillis() - t0) / 1000.0))
        assertEquals(payload, VpnStats.uploadedBytes)
        // 153,600 bytes * 8 / 1e6 over 2 s (plus the post's own time) = at most 0.6144 Mbps, rounded to cents
        assertTrue(stats.uploadSpeed in slowest..0.61)
        // roundToCents rounds half up, so 1.125 becomes 1.13.
        assertEquals(1.13, VpnStats.roundToCents(1.125), 0.0)
        // An infinite rate, as from a zero elapsed time, rounds to 0.0.
        assertEquals(0.0, VpnStats.roundTo2DecimalPlaces(Double.POSITIVE_INFINITY), 0.0)
        // a refused post stops the loop and turns the state into an error
        runBlocking { SpeedUploadTask(URL(TestServer.url() + "nothing"), stats).run() }
        assertTrue(VpnStats.uploadStopped)
        assertEquals("Error", vm.stateFlow().value.javaClass.simpleName)
        // A refused post adds nothing, so the total still equals the single accepted payload.
        assertEquals(payload, VpnStats.uploadedBytes)
    }
}
