package app.deferred

/** An action kept for later; [perform] runs it. */
class ScheduledAction<T>(private val action: () -> T) {
    companion object {
        @JvmStatic
        fun perform(scheduled: ScheduledAction<*>) {
            scheduled.action()
        }
    }
}
