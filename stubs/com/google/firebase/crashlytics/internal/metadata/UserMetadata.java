// Signature stand-in for a Firebase Crashlytics internal class (not served); does nothing a job needs.
package com.google.firebase.crashlytics.internal.metadata;

public class UserMetadata {
    public MetaDataStore a;
    public String c;
}
