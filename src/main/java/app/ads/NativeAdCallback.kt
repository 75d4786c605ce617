package app.ads

import app.tasks.ScheduledJob

/** Runs deferred work; kind 4 runs the task of a [ScheduledJob]. */
class NativeAdCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as ScheduledJob).task.run()
    }
}
