// Signature stand-in for OneSignal's internal notification record: lets code no job reaches compile.
package notifications;

public class NotificationRecord {
}
