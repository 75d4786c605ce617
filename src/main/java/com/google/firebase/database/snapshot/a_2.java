package com.google.firebase.database.snapshot;

import com.google.firebase.database.collection.LLRBNode;

/**
 * Visitor that hands each child to the wrapped child visitor and inserts one extra entry for
 * ChildKey.B along the way.
 */
public final class a_2 extends LLRBNode.NodeVisitor {
    public final ChildrenNode c;
    public final ChildrenNode.ChildVisitor b;
    public boolean a = false;

    public a_2(ChildrenNode childrenNode, ChildrenNode.ChildVisitor childVisitor) {
        this.c = childrenNode;
        this.b = childVisitor;
    }

    // Passes the priority to the visitor once, just before the first key that sorts after it.
    @Override
    public final void a(Object key, Object value) {
        ChildKey childKey = (ChildKey) key;
        Node node = (Node) value;
        // The flag keeps the ChildKey.B call to at most one. If no key compares greater, that call
        // is never made.
        if (!this.a && childKey.compareTo(ChildKey.B) > 0) {
            this.a = true;
            this.b.b(ChildKey.B, this.c.getPriority());
        }
        this.b.b(childKey, node);
    }
}
