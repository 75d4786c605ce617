package network;

/** Text helpers for status messages. */
public final class StringFormats {
    private StringFormats() {
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }
}
