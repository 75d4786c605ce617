// Stand-in for OneSignal (not served): a received push notification event.
package com.onesignal.notifications;

import android.content.Context;

public interface INotificationReceivedEvent {
    Context getContext();

    IDisplayableMutableNotification getNotification();

    void preventDefault();
}
