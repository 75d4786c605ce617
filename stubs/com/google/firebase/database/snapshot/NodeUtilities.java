// Signature stand-in for Firebase Realtime Database's internal node utilities: lets code no job reaches compile.
package com.google.firebase.database.snapshot;

public class NodeUtilities {
    public static Node a(Object value, Node priority) { return null; }
}
