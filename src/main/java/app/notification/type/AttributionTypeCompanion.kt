/*
 * Parses a name case-insensitively into an AttributionType, defaulting to UNATTRIBUTED.
 */
package app.notification.type

object AttributionTypeCompanion {
    fun fromString(string: String?): AttributionType =
        AttributionType.values().findLast { it.name.equals(string, ignoreCase = true) }
            ?: AttributionType.UNATTRIBUTED
}
