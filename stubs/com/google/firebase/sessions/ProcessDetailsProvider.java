// Signature stand-in for Firebase Sessions' internal process details provider: lets code no job reaches compile.
package com.google.firebase.sessions;

public class ProcessDetailsProvider {
    public static String b() { return null; }
}
