// Signature stand-in for Firebase Realtime Database's internal node size estimator: lets code no job reaches compile.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.snapshot.Node;

public class NodeSizeEstimator {
    public static long b(Node node) { return 0L; }
}
