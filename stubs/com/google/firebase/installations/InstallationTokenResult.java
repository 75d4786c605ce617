// Signature stand-in for Firebase Installations' internal token result: lets code no job reaches compile.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String a();
}
