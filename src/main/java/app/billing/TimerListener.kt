package app.billing

/** Told the seconds left on each tick of the TimerManager countdown. */
interface TimerListener {
    fun onTimerTick(seconds: Int)
}
