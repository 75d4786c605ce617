// Stand-in for ics-openvpn (not available): the status hub that hands byte counts to listeners.
package de.blinkt.openvpn.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final List<ByteCountListener> byteCountListener = new CopyOnWriteArrayList<>();
    private static long[] mlastByteCount = {0, 0, 0, 0};

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static synchronized void addByteCountListener(ByteCountListener listener) {
        long[] last = mlastByteCount;
        listener.updateByteCount(last[0], last[1], last[2], last[3]);
        byteCountListener.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListener.remove(listener);
    }

    public static synchronized void updateByteCount(long in, long out) {
        long[] last = mlastByteCount;
        mlastByteCount = new long[]{in, out, Math.max(0, in - last[0]), Math.max(0, out - last[1])};
        for (ByteCountListener listener : byteCountListener) {
            listener.updateByteCount(in, out, mlastByteCount[2], mlastByteCount[3]);
        }
    }

    /**
     * Messages go only to Android's log here; ics-openvpn's VpnStatus also keeps them for its log
     * listeners.
     */
    public static void logInfo(String message) {
        Log.i("OpenVPN", message);
    }

    public static void logWarning(String message) {
        Log.w("OpenVPN", message);
    }

    public static void logException(String context, Throwable e) {
        Log.e("OpenVPN", context, e);
    }
}
