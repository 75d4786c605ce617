// Signature stand-in for Firebase Remote Config's internal fetch exception: lets code no job reaches compile.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message, Throwable cause) { super(message, cause); }
}
