// Signature stand-in for Google Play services' internal Preconditions: lets code no job reaches compile.
package app.remote;

public class Checks {
    public static void checkNotNull(Object value, String message) { }

    public static void requireNotNull(Object value) { }
}
