// Signature stand-in for Firebase Realtime Database's internal empty node: lets code no job reaches compile.
package com.google.firebase.database.snapshot;

public class EmptyNode implements Node {
    public static final EmptyNode C = new EmptyNode();
}
