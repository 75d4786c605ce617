// Signature stand-in for OneSignal's internal properties model store: lets code no job reaches compile.
package com.onesignal.user.internal.properties;

public class PropertiesModelStore {
    public PropertiesModel getModel() {
        return new PropertiesModel();
    }
}
