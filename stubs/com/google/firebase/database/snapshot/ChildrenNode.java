// Signature stand-in for Firebase Realtime Database's internal children node: lets code no job reaches compile.
package com.google.firebase.database.snapshot;

public class ChildrenNode implements Node {
    public Node getPriority() { return null; }

    public abstract static class ChildVisitor {
        public abstract void b(ChildKey childKey, Node node);
    }
}
