// Signature stand-in for Firebase Crashlytics' internal on-demand counter: lets code no job reaches compile.
package com.google.firebase.crashlytics.internal.common;

public class OnDemandCounter { }
