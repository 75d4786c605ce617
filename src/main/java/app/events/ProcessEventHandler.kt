package app.events

/** Handles one process event. */
fun interface ProcessEventHandler {
    fun handle()
}
