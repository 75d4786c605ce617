// Signature stand-in for Kotlin stdlib's internal reflective SDK version holder: lets code no job reaches compile.
package R4;

public final class a_2 {
    public static final Integer a = android.os.Build.VERSION.SDK_INT;
}
