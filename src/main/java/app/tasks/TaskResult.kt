package app.tasks

/** A play-services task. */
typealias TaskResult = com.google.android.gms.tasks.Task<Any?>
