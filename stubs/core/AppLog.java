// Signature stand-in for ics-openvpn's internal status log: lets code no job reaches compile.
package core;

public final class AppLog {
    public static void warn(String message) {
    }

    public static void info(String message) {
    }

    public static void error(String message, Throwable error) {
    }
}
