/*
 * Split rule with limit max(512, sqrt(size*100)), where size is NodeSizeEstimator.b of the node:
 * 10,000 gives 1,000, and 1,000 gives 512.
 */
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.utilities.NodeSizeEstimator;

public final class d implements CompoundHash.SplitStrategy {
    public final long a;

    public d(Node node) {
        this.a = Math.max(512L, (long) Math.sqrt(NodeSizeEstimator.b(node) * 100L));
    }

    @Override
    public final boolean a(c hashRangeBuilder) {
        // Needs a non-null a; a current path whose u() is ChildKey.B never splits.
        if (hashRangeBuilder.a.length() <= this.a || (!hashRangeBuilder.a(hashRangeBuilder.d).isEmpty() && hashRangeBuilder.a(hashRangeBuilder.d).u().equals(ChildKey.B))) {
            return false;
        } else {
            return true;
        }
    }
}
