package app.operations

/** One queued operation; it runs against the requester the queue is drained for. */
fun interface QueuedOperation {
    fun run(requester: OperationRequester)
}
