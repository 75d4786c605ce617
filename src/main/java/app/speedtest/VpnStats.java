package app.speedtest;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Mutable speed test figures. count, total and the three flags are static and shared across
 * instances.
 */
public final class VpnStats {
    public static int count;
    public static boolean listError;
    public static boolean isReady;
    public static int total;
    public static boolean connectError;
    public long timestamp;
    public double lastKnownSpeed;
    public double lastKnownUploadSpeed;
    public int ping;
    public String ip;
    public int serverIndex;
    public Object serverData;

    /**
     * new BigDecimal(double) takes the exact binary value, so 12.345, stored slightly low, becomes
     * 12.34, while 1.125 becomes 1.13. NaN and infinities throw and return 0.0.
     */
    public static double roundTo2DecimalPlacesUpload(double value) {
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
