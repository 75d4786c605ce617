package app.concurrent

import java.util.concurrent.Executor

/** Hands queued work to its executor. */
class TaskQueue(private val executor: Executor) {
    fun enqueue(task: Runnable) = executor.execute(task)
}
