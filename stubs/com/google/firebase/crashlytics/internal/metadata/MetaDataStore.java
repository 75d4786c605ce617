// Signature stand-in for a Firebase Crashlytics internal class (not served); does nothing a job needs.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.Map;

public class MetaDataStore {
    public void h(String sessionId, Map<String, String> keys, boolean internal) {}
}
