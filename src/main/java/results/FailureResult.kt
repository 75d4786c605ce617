package results

/** A failed lookup kept in a cache in place of a value. */
class FailureResult(@JvmField val exception: Throwable)
