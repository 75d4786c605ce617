// Signature stand-in for spongycastle (in ics-openvpn)'s internal PEM header type check: lets code no job reaches compile.
package app.util;

public final class TypeChecks {
    public static void requireType(Object value) {
    }
}
