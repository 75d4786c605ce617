package app.delegate

/** A value passed on to a delegate. */
class DelegateValue(@JvmField val value: Any?)
