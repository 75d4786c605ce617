/*
 * Turns emissions from the speed test view model's flows into updates of the test screen: gauge,
 * speed text, phase labels and data amounts. One collector class serves several flows, picked by
 * kind, and the state branch also drives the test sequence, launching the upload run when download
 * finishes and resetting the screen and the activity's jobs when upload finishes. Live speed is
 * drawn only while the shared state flow reports an active test, so the state writes made here
 * also decide whether the gauge moves.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity
import app.concurrent.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.network.SpeedUploadTask
import speedtest.state.Error
import speedtest.state.Finished
import speedtest.IdleResult
import speedtest.state.SpeedTestResult
import speedtest.state.Testing

// kind 0 handles test state changes, 1 the live speed, 2 and others the data amount labels
class SpeedTestCollector(private val activity: NetworkSpeedTestActivity, private val kind: Int) : FlowCollector<Any?> {

    /**
     * Each branch casts the value to the type its flow is expected to carry, so pairing a kind
     * with the wrong flow throws a ClassCastException on the first emission.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleState(value as SpeedTestResult)
            1 -> updateSpeed((value as Number).toDouble())
            2 -> {
                // toInt truncates, so 12.9 is shown as 12 in the mb_txt string.
                val amount = (value as Number).toInt()
                activity.mActivityBinding.downloadedText.setText(activity.getString(R.string.mb_txt, amount.toString()))
            }
            else -> {
                val amount = (value as Number).toInt()
                activity.mActivityBinding.uploadedText.setText(activity.getString(R.string.mb_txt, amount.toString()))
            }
        }
    }

    private suspend fun updateSpeed(speed: Double) {
        val state = activity.viewModel.stateFlow().value
        // Speed values that arrive while no test is running, such as the reset to 0.0 after
        // download, are dropped here and leave the gauge as it is.
        if (state !is Testing || !state.testing) return

        // Flow collection is sequential, so this pause also holds back the handling of the next
        // speed value by 200 ms.
        delay(200)

        val speedValue = speed.toFloat()
        // Two decimals in the default locale, so 7.5 shows as 7.50, and the separator may be a
        // comma on some devices.
        val formattedSpeed = String.format("%.2f", speedValue)
        activity.mActivityBinding.speedText.setText(formattedSpeed)
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }

        // Values from 0 to 100 map straight to the gauge, for example 42.5 gives 42.5, while
        // negative values or values above 100 fill it to 100.
        val progress = if (speedValue < 0f || speedValue > 100f) {
            100f
        } else {
            (speedValue / 100.0 * 100).toFloat()
        }
        activity.mActivityBinding.seekBar.setProgress(progress)
    }

    private suspend fun handleState(state: SpeedTestResult) {
        when (state) {
            is Testing -> {
                if (state.testing) {
                    // Only the two known test types change the labels; a Testing state with
                    // testing false or any other type leaves the screen unchanged.
                    if (state.testType == "download") {
                        activity.mActivityBinding.downloadLabel.setTextColor(activity.resources.getColor(R.color.speed_test_active_text))
                        activity.mActivityBinding.seekBar.setCircleProgressColor(activity.resources.getColor(R.color.download_gauge))
                        activity.mActivityBinding.downloadText.setTextColor(activity.resources.getColor(R.color.speed_test_active_text))

                        activity.startBlinkAnimation(activity.mActivityBinding.downloadLabel)
                        activity.startBlinkAnimation(activity.mActivityBinding.downloadText)
                        activity.mActivityBinding.phaseText.setText(activity.getString(R.string.download))

                        activity.mActivityBinding.downloadText.setText("--")
                    } else if (state.testType == "upload") {
                        activity.mActivityBinding.seekBar.setCircleProgressColor(activity.resources.getColor(R.color.upload_gauge))

                        activity.mActivityBinding.uploadLabel.setTextColor(activity.resources.getColor(R.color.speed_test_active_text))
                        activity.mActivityBinding.uploadText.setTextColor(activity.resources.getColor(R.color.speed_test_active_text))

                        activity.startBlinkAnimation(activity.mActivityBinding.uploadLabel)
                        activity.startBlinkAnimation(activity.mActivityBinding.uploadText)
                        activity.mActivityBinding.phaseText.setText(activity.getString(R.string.upload))

                        activity.mActivityBinding.uploadText.setText("--")
                    }
                }
                return
            }
            is Error -> {
                // On failure the view model's test is cancelled and the label blinking stopped;
                // the value texts keep whatever they last showed.
                activity.viewModel.cancelTest()
                activity.mActivityBinding.downloadLabel.clearAnimation()
                activity.mActivityBinding.uploadLabel.clearAnimation()
                return
            }
            is Finished -> {
                if (state.testType == "download") {
                    val downloadSpeed = activity.viewModel.speedFlow().value

                    activity.mActivityBinding.downloadLabel.clearAnimation()
                    activity.mActivityBinding.downloadText.clearAnimation()
                    // The final figure uses Double.toString, so it is not rounded to two decimals
                    // like the live speed text.
                    activity.mActivityBinding.downloadText.setText(activity.viewModel.speedFlow().value.toDouble().toString())
                    delay(1000)
                    // The state is Finished here, so the 0.0 emission is ignored by updateSpeed
                    // and the gauge and text are reset by hand on the next two lines.
                    activity.viewModel.speedFlow().value = 0.0
                    activity.mActivityBinding.seekBar.setProgress(0f)
                    activity.mActivityBinding.speedText.setText("0.0")

                    // The upload run is launched in the view model's scope on the IO dispatcher,
                    // so it continues apart from this collector, and its speed and state drive the
                    // screen through the same flows.
                    activity.viewModel.let { viewModel ->
                        val url = activity.serverUrl.orEmpty()
                        // The upload test runs after the download test has finished
                        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.context) { SpeedUploadTask(url, viewModel).run() }
                    }
                    activity.mActivityBinding.downloadLabel.setTextColor(activity.resources.getColor(R.color.speed_test_done_text))
                }
                else if (state.testType == "upload") {
                    var uploadSpeed = activity.viewModel.speedFlow().value

                    // Moving the state to IdleResult stops updateSpeed from drawing further speed
                    // values, and this collector ignores IdleResult when it arrives.
                    activity.viewModel.stateFlow().value = IdleResult
                    activity.mActivityBinding.uploadLabel.clearAnimation()
                    activity.mActivityBinding.uploadText.clearAnimation()

                    val formattedSpeed = activity.viewModel.speedFlow().value.toDouble().toString()
                    activity.mActivityBinding.uploadLabel.setTextColor(activity.resources.getColor(R.color.speed_test_done_text))
                    activity.mActivityBinding.uploadText.setText(formattedSpeed)
                    delay(1000)
                    activity.mActivityBinding.seekBar.setProgress(0f)
                    activity.mActivityBinding.speedText.setText("0.0")
                    activity.mActivityBinding.startStopButton.setText(activity.getString(R.string.main_adv_start))
                    // Marks the activity as idle and cancels its jobs only after the final upload
                    // figure and the reset gauge are on screen.
                    activity.isTesting = false
                    activity.cancelJobs()
                }
            }
            else -> {}
        }

    }
}
