package app.tasksutil

/** Play-services task factories. */
typealias TaskFactory = com.google.android.gms.tasks.Tasks
