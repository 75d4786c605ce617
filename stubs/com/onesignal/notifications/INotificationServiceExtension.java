// Stand-in for OneSignal (not served): the notification service extension an app implements.
package com.onesignal.notifications;

public interface INotificationServiceExtension {
    void onNotificationReceived(INotificationReceivedEvent event);
}
