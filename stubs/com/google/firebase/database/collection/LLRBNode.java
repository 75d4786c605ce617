// Signature stand-in for Firebase Realtime Database's internal red-black tree node: lets code no job reaches compile.
package com.google.firebase.database.collection;

public interface LLRBNode {
    abstract class NodeVisitor {
        public abstract void a(Object key, Object value);
    }
}
