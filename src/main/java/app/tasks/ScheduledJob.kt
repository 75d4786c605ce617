package app.tasks

/** A job and the queue it is handed to when due. */
class ScheduledJob(@JvmField val executor: Any?, @JvmField val task: Runnable)
