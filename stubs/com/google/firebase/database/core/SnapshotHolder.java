// Signature stand-in for Firebase Realtime Database's internal snapshot holder: lets code no job reaches compile.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.Node;

public class SnapshotHolder {
    public Node a;
}
