package app.tasks

/** A play-services task completion source. */
typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
