package app.appset

/** A call run against a connected service client; it completes the given task source. */
interface ClientCall {
    fun accept(client: Any?, completionSource: Any?)
}
