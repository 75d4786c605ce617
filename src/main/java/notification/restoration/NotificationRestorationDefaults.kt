/*
 * One suspend helper casts a RestorationTarget to a library class and returns whatever that
 * class's processNotification gives for the notification and source, with source defaulting to 0.
 */
package notification.restoration

import notifications.NotificationRecord

abstract class NotificationRestorationDefaults {

    companion object {
        suspend fun processNotification(
            target: RestorationTarget,
            notification: NotificationRecord,
            source: Int = 0,
        ): Any? {
            return (target as com.onesignal.notifications.internal.restoration.impl.c).processNotification(notification, source)
        }
    }
}
