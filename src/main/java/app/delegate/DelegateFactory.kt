package app.delegate

/** Creates the delegate object. */
interface DelegateFactory {
    fun create(): Any
}
