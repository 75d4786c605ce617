// Signature stand-in for Firebase Crashlytics' internal utilities: lets code no job reaches compile.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;

public class Utils {
    public static ExecutorService a;
}
