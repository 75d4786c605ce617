// Signature stand-in for Firebase Realtime Database's internal compound write: lets code no job reaches compile.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.Node;

public class CompoundWrite {
    public CompoundWrite b(Path path, Node node) { return this; }
}
