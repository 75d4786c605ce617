package app.tasks

/** A continuation of a play-services task. */
typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any>
