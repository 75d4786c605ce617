// Signature stand-in for Firebase Realtime Database's internal indexed node: lets code no job reaches compile.
package com.google.firebase.database.snapshot;

public class IndexedNode {
    public Node y;

    public IndexedNode(Node node, Index index) { }
}
