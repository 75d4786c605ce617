// Signature stand-in for Firebase Crashlytics' internal settings: lets code no job reaches compile.
package com.google.firebase.crashlytics.internal.settings;

public class Settings {
    public double d;
    public double e;
    public int f;
}
