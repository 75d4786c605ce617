// Stand-in for OneSignal (not served): a received notification the extension may change and display.
package com.onesignal.notifications;

import androidx.core.app.NotificationCompat;
import org.json.JSONObject;

public interface IDisplayableMutableNotification {
    String getTitle();

    String getBody();

    JSONObject getAdditionalData();

    void setExtender(NotificationCompat.Extender extender);

    void display();
}
