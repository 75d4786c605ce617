package app.keys

/** Custom crash-report keys and their values. */
class KeyValueMap {
    @JvmField
    val keyValues = HashMap<String, String>()
}
