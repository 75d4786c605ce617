package app.pending

/** A task waiting for a delegate; it runs once the delegate is set. */
fun interface PendingTask {
    fun execute()
}
