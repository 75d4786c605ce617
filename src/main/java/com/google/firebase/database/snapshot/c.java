/*
 * Accumulates ranges of serialised child text: a holds the open range, and the stack b holds the
 * current key path with d as its depth. Each range closed by b() adds Utilities.e of its text to g
 * and its start path to f, at the same index.
 */
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.Utilities;

import java.util.ArrayList;
import java.util.Stack;

import paths.PathIterator;

public final class c {
    public int d;
    public StringBuilder a = null;
    public final Stack b = new Stack<>();
    /**
     * Must lie between 0 and the stack size when b() runs; at -1, a(-1) would throw
     * NegativeArraySizeException.
     */
    public int c = -1;
    public boolean e = true;
    public final ArrayList f = new ArrayList<>();
    public final ArrayList g = new ArrayList<>();
    public final CompoundHash.SplitStrategy h;

    public c(d splitStrategy) {
        this.h = splitStrategy;
    }

    public final Path a(int length) {
        ChildKey[] childKeyArr = new ChildKey[length];
        for (int i = 0; i < length; i++) {
            childKeyArr[i] = (ChildKey) this.b.get(i);
        }
        return new Path(childKeyArr);
    }

    // Closes the open range and records its hash together with the path where it starts.
    public final void b() {
        boolean started = false;
        if (this.a != null) {
            started = true;
        }
        Utilities.b("Can't end range without starting a range!", started);
        // One closer per depth level plus the outer one: a range opened as (a:(b:( at depth 2 gets
        // three.
        for (int i = 0; i < this.d; i++) {
            this.a.append(")");
        }
        this.a.append(")");
        Path rangePath = a(this.c);
        String hash = Utilities.e(this.a.toString());
        this.g.add(hash);
        this.f.add(rangePath);
        this.a = null;
    }

    // Opens a new range if none is open, re-emitting the keys of the current path.
    public final void c() {
        if (this.a == null) {
            StringBuilder sb = new StringBuilder();
            this.a = sb;
            sb.append("(");
            PathIterator iterator = new PathIterator(a(this.d));
            while (iterator.hasNext()) {
                ChildKey childKey = (ChildKey) iterator.next();
                this.a.append(Utilities.f(childKey.y));
                this.a.append(":(");
            }
            // This keeps the first child written into a new range from getting a leading comma.
            this.e = false;
        }
    }
}
