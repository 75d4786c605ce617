/*
 * Child visitor that writes each child into a c builder and recurses into it through
 * CompoundHash.a, raising the depth around that call.
 */
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.utilities.Utilities;

import java.util.Stack;

public final class b extends ChildrenNode.ChildVisitor {
    public final c a;

    public b(c hashRangeBuilder) {
        this.a = hashRangeBuilder;
    }

    // Writes the child as key:(...) into the open range while tracking the current key path.
    @Override
    public final void b(ChildKey childKey, Node node) {
        c hashRangeBuilder = this.a;
        hashRangeBuilder.c();
        if (hashRangeBuilder.e) {
            hashRangeBuilder.a.append(",");
        }
        hashRangeBuilder.a.append(Utilities.f(childKey.y));
        hashRangeBuilder.a.append(":(");
        int depth = hashRangeBuilder.d;
        Stack stack = hashRangeBuilder.b;
        // The stack is reused: at depth 1 with [x, y] the new key replaces y, and at depth 2 it is
        // pushed.
        if (depth == stack.size()) {
            stack.add(childKey);
        } else {
            stack.set(hashRangeBuilder.d, childKey);
        }
        hashRangeBuilder.d++;
        hashRangeBuilder.e = false;
        CompoundHash.a(node, hashRangeBuilder);
        hashRangeBuilder.d--;
        StringBuilder sb = hashRangeBuilder.a;
        // a is null if c.b() closed the range during the nested call; the closing parenthesis is
        // then skipped.
        if (sb != null) {
            sb.append(")");
        }
        hashRangeBuilder.e = true;
    }
}
