// Signature stand-in for Firebase Realtime Database's internal compound hash: lets code no job reaches compile.
package com.google.firebase.database.snapshot;

public class CompoundHash {
    public static void a(Node node, c builder) { }

    public interface SplitStrategy {
        boolean a(c builder);
    }
}
