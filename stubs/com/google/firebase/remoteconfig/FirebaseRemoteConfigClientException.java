// Signature stand-in for Firebase Remote Config's internal client exception: lets code no job reaches compile.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message, Throwable cause) { super(message, cause); }
}
