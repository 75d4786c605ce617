// Signature stand-in for OneSignal's internal notification restore processor: lets code no job reaches compile.
package com.onesignal.notifications.internal.restoration.impl;

import notification.restoration.RestorationTarget;
import notifications.NotificationRecord;

public class c implements RestorationTarget {
    public Object processNotification(NotificationRecord notification, int source) {
        return null;
    }
}
