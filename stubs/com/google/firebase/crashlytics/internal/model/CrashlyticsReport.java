// Signature stand-in for Firebase Crashlytics' internal report model: lets code no job reaches compile.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport { }
