package app.checks

/** Checks a lookup came back empty: no registered instance creator is expected there. */
object Checks {
    @JvmStatic
    fun verify(value: Any?) {
        check(value == null) { "Unexpected registered creator: $value" }
    }
}
