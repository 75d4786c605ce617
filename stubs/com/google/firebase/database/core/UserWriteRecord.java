// Signature stand-in for a Firebase Realtime Database internal class (not served); does nothing a job needs.
package com.google.firebase.database.core;

public class UserWriteRecord {
    public long a;
    public Path b;
    public boolean e;
}
