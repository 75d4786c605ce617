// Signature stand-in for Firebase Realtime Database's internal immutable tree: lets code no job reaches compile.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;

public class ImmutableTree {
    public interface TreeVisitor {
        Object a(Path path, Object value, Object accum);
    }
}
