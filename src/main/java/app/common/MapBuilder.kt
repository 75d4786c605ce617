package app.common

/** Collects the values of a map before it is frozen. */
class MapBuilder {
    @JvmField
    val values = HashMap<Any?, Any?>()
}
