/*
 * Counts down seconds on the main thread, one tick per second, reporting each new value to
 * listener and saving the remaining count under PREF_TIMER_SECONDS. startTimer schedules the first
 * tick, TickRunnable reschedules itself until it reaches zero, and stopTimer cancels the pending
 * tick and saves the count. Both entry points return at once while IS_AD_REMOVED is stored as
 * true.
 */
package app.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.remote.PreferenceStore

class TimerManager(private val context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0, and startTimer schedules a tick only while this value is above 0.
     */
    private var remainingSeconds = 0
    private var running = false
    var listener: TimerListener? = null

    private val tickRunnable = TickRunnable()

    fun startTimer() {
        if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
        val prefs = PreferenceStore.instance!!.preferences

        if (prefs.getBoolean("IS_AD_REMOVED", false)) {
            return // Don't run the timer once ads are removed
        }

        // The running check prevents double scheduling. For example, with 3 seconds left the
        // listener receives 2, 1 and 0 over about three seconds, and 0 is then saved.
        if (!running && remainingSeconds > 0) {
            running = true
            handler.postDelayed(tickRunnable, 1000)
        }
    }

    fun stopTimer() {
        if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
        val prefs = PreferenceStore.instance!!.preferences

        if (prefs.getBoolean("IS_AD_REMOVED", false)) {
            return // Timer already disabled
        }

        running = false
        handler.removeCallbacks(tickRunnable)

        saveTime(remainingSeconds)
    }

    inner class TickRunnable : Runnable {
        override fun run() {
            // A tick that was already dequeued when stopTimer ran exits here without counting.
            if (!running) return

            remainingSeconds--

            listener?.onTimerTick(remainingSeconds)

            if (remainingSeconds <= 0) {
                running = false
                saveTime(0)
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    companion object {

        private val TAG = "ab_TimerManager"

        var instance: TimerManager? = null

        /**
         * PreferenceStore.putInt takes the value first and the key second.
         */
        fun saveTime(seconds: Int) {
           Log.d(TAG, "saveTime: seconds: $seconds")
            if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
            PreferenceStore.instance!!.putInt(seconds, "PREF_TIMER_SECONDS")
        }
    }
}
