package typing

/** Checks a type argument is present. */
object TypeArguments {
    @JvmStatic
    fun check(argument: Any?) {
        requireNotNull(argument) { "Star projections are not supported" }
    }
}
