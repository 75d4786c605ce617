// Signature stand-in for Firebase Crashlytics' internal logger: lets code no job reaches compile.
package com.google.firebase.crashlytics.internal;

public class Logger {
    public static final Logger b = new Logger();

    public void b(String message, Throwable error) { }
}
