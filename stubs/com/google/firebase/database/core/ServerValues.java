// Signature stand-in for Firebase Realtime Database's internal server-value resolver: lets code no job reaches compile.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.Node;
import java.util.Map;

public class ServerValues {
    public static Node d(Node node, Object existing, Map serverValues) { return node; }
}
