// Signature stand-in for OneSignal's internal properties model: lets code no job reaches compile.
package com.onesignal.user.internal.properties;

public class PropertiesModel {
    public String getLanguage() {
        return null;
    }

    public void setLanguage(String language) {
    }
}
