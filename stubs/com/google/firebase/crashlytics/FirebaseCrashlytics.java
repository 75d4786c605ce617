// Stand-in for Firebase Crashlytics (not served): records exceptions and messages to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) { Log.e("Crashlytics", "recordException", throwable); }

    public void log(String message) { Log.i("Crashlytics", message); }
}
