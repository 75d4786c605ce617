/*
 * Holds speed-test counters and settings, plus two identical helpers that round a double to two
 * decimals, half up.
 */
package app.speedtest;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Mutable speed test figures. downloadedBytes, uploadedBytes and the three flags are static and shared across
 * instances.
 */
public final class VpnStats {
    public static long downloadedBytes;
    public static boolean downloadStopped;
    public static boolean downloadRunning;
    public static long uploadedBytes;
    public static boolean uploadStopped;
    public long startTime;
    public double lastKnownSpeed;
    public double uploadSpeed;
    public int durationSeconds;
    public String url;
    public int connectionCount;
    public Object callback;

    /**
     * new BigDecimal(double) keeps the exact binary value, so 1.005 (stored just below 1.005)
     * rounds to 1.0 while 3.14159 gives 3.14. NaN or infinity throws inside the constructor, and
     * the method then returns 0.0.
     */
    public static double roundToCents(double value) {
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(value);
        } catch (Exception ignored) {
            return 0.0;
        }
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundTo2DecimalPlaces(double value) {
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(value);
        } catch (Exception ignored) {
            return 0.0;
        }
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
