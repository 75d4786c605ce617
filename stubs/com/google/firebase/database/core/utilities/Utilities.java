// Signature stand-in for Firebase Realtime Database's internal utilities: lets code no job reaches compile.
package com.google.firebase.database.core.utilities;

public class Utilities {
    public static void b(String message, boolean condition) { }

    public static String e(String value) { return null; }

    public static String f(String value) { return null; }
}
