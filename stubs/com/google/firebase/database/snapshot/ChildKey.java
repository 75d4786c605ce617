// Signature stand-in for a Firebase Realtime Database internal class (not served); does nothing a job needs.
package com.google.firebase.database.snapshot;

public class ChildKey implements Comparable<ChildKey> {
    public static ChildKey B;
    public String y;

    public int compareTo(ChildKey other) { return 0; }
}
