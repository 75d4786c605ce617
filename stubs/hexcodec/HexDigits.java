// Signature stand-in for okio's internal hex digit decoder: lets code no job reaches compile.
package hexcodec;

public final class HexDigits {
    public static int decode(char c) {
        return 0;
    }
}
