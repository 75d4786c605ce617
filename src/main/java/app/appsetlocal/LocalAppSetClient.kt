package app.appsetlocal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** Answers the app set ID from this process: one random ID, made on first use. */
class LocalAppSetClient {
    private val id by lazy { UUID.randomUUID().toString() }

    fun getAppSetIdInfo(): Task<Any?> = Tasks.forResult(id)
}
