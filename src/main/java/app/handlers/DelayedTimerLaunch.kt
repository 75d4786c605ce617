/*
 * Waits one second, then on the main thread decides whether a connection attempt has finished.
 * Until pingIntervalMs reaches 10000, and while Global.connectionStatus is not CONNECTED, it adds
 * 1000 and calls startSpeedJob. Once connected, or at the timeout, it sets isSpeedTestRunning if
 * the connection is up and either the start ad need not be waited for, the ad has loaded
 * (isStarted), or the timeout has passed. On timeout while still disconnected or connecting, it
 * shows a failure toast and resets the UI and the connection state.
 */
package app.handlers

import android.util.Log
import app.billing.ConnectionStatus
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import de.blinkt.openvpn.core.Global
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MainActivity.delayedTimerLaunch() {
    delay(1000) // Add delay
    withContext(Dispatchers.Main) {
        Log.d(
            "ab_timer_new",
            "checkTimer: Called | TimePassed = $pingIntervalMs | Status = ${Global.connectionStatus}"
        )

        if (pingIntervalMs >= 10000 || Global.connectionStatus == ConnectionStatus.CONNECTED) {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            val isAdRemoved =
                PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)
            val isAdDeactivated =  !RemoteConfigManager.startConnectionInterstitialAdEnabled

            // Connected cases are checked before the timeout failure. When ads are removed or
            // startConnectionInterstitialAdEnabled is off, there is no wait for the start ad.
            when {
                (isAdRemoved  || isAdDeactivated) && Global.connectionStatus == ConnectionStatus.CONNECTED -> {
                    Log.d("ab_timer_new", "checkTimer: Ad removed or deactivated, connected ✅")
                    isSpeedTestRunning = true
                }

                // isStarted is set by MainActionListener.onAdLoaded for kinds other than 3 and
                // cleared by its onAdClosed, so this case accepts a connection only while the
                // start ad is loaded.
                isStarted && Global.connectionStatus == ConnectionStatus.CONNECTED -> {
                    Log.d("ab_timer_new", "checkTimer: Ad loaded and connected ✅")
                    isSpeedTestRunning = true
                }

                // Example: connected at 6000 with ads on and isStarted false falls to else and
                // waits; at 10000 it is accepted here without the ad.
                pingIntervalMs >= 10000 && Global.connectionStatus == ConnectionStatus.CONNECTED -> {
                    Log.d("ab_timer_new", "checkTimer: Timeout, but connected ✅")
                    isSpeedTestRunning = true
                }

                pingIntervalMs >= 10000 && (Global.connectionStatus == ConnectionStatus.DISCONNECTED || Global.connectionStatus == ConnectionStatus.CONNECTING) -> {
                    Log.d("ab_timer_new", "checkTimer: Timeout and not connected ❌")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.showToast(baseActivity, baseActivity.resources.getString(R.string.failed_to_connect))
                    updateUIForDisconnectedState()
                    resetConnectionState()
                }

                else -> {
                    // Reached when connected before the timeout but the start ad has not loaded,
                    // or after the timeout with a status other than the three named above.
                    Log.d("ab_timer_new", "checkTimer: Waiting more... inner loop ${pingIntervalMs}ms")
                    pingIntervalMs += 1000
                    startSpeedJob()
                }
            }
        } else {
            Log.d("ab_timer_new", "checkTimer: Waiting more... outer loop ${pingIntervalMs}ms")
            pingIntervalMs += 1000
            startSpeedJob()
        }
    }
}
