/*
 * Two notification kinds, each printed and matched by its lowercase name.
 */
package app.notification.type

enum class NotificationType(private val nameValue: String) {
    IAM("iam"), NOTIFICATION("notification");

    override fun toString(): String = nameValue
    fun equalsName(otherName: String): Boolean = otherName == nameValue

    companion object {
        @JvmStatic
        fun fromString(string: String?): NotificationType =
            values().findLast { it.equalsName(string.orEmpty()) } ?: NOTIFICATION
    }
}
