package app.speedtest;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Mutable speed test figures. count, retryCount and the three flags are static and shared across
 * instances.
 */
public final class VpnStats {
    public static long count;
    public static boolean listError;
    public static boolean ready;
    public static long retryCount;
    public static boolean connectError;
    public long lastUpdate;
    public double lastKnownSpeed;
    public double uploadSpeed;
    public int pingValue;
    public String ipAddress;
    public int serverCount;
    public Object serverData;

    /**
     * new BigDecimal(double) takes the exact binary value, so 12.345, stored slightly low, becomes
     * 12.34, while 1.125 becomes 1.13. NaN and infinities throw and return 0.0.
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

    /**
     * Same computation as the upload variant.
     */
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
