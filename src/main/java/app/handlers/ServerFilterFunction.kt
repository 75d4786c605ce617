package app.handlers

import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData

/**
 * Types 0–3 are the same case-sensitive country-name predicate returning a Boolean. Any other
 * type prefixes a string.
 */
class ServerFilterFunction(
    private val value: String,
    private val filterType: Int
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        return when (filterType) {
            0 -> {
                // Filter by country name
                val item = data as ServerData
                item.country_name.equals(value)
            }
            1 -> {
                // Filter by country name
                val item = data as ServerData
                item.country_name.equals(value)
            }
            2 -> {
                // Filter by country name
                val item = data as ServerData
                item.country_name.equals(value)
            }
            3 -> {
                // Filter by country name
                val item = data as ServerData
                item.country_name.equals(value)
            }
            else -> {
                // Prefix the line; a blank line keeps the longer of the line and the prefix
                val line = data as String
                if (line.isBlank()) {
                    // With value "> ": a line of "   " stays "   ", "" becomes "> ", and "abc"
                    // becomes "> abc".
                    if (line.length >= value.length) line else value
                } else {
                    value + line
                }
            }
        }
    }
}
