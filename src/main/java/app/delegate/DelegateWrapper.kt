package app.delegate

/** Wraps the holder of a created delegate. */
class DelegateWrapper(@JvmField val holder: DelegateHolder)
