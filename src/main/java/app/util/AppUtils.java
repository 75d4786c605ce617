package app.util;

import app.billing.SignalStrength;

import network.IpAddress;
import network.IpPrefix;
import network.StringFormats;

import A.h_2;

import G.x_2;

import I4.f;
import I4.i_2;

import T.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Node;

import de.blinkt.openvpn.core.Global;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import x.d;

public abstract class AppUtils {
    public abstract AppUtils getChild(ChildKey key);

    public abstract Node getNode();

    /**
     * Returns i_2.z instead of value when y.G is zero or negative after c() runs; otherwise
     * returns value unchanged.
     */
    public static i_2 pruneIfEmpty(i_2 value) {
        f state = value.y;
        state.c();
        if (state.G <= 0) {
            value = i_2.z;
        }
        return value;
    }

    /**
     * Ranges: 1-300 gives FOUR, 301-600 THREE, 601-1000 TWO. Zero, negative and above 1000 all
     * give ONE, e.g. 450 gives THREE and 1500 gives ONE.
     */
    public static final SignalStrength getSignalStrength(long ping) {
        if (1 <= ping && ping < 301) {
            return SignalStrength.SIGNAL_FOUR;
        }
        if (301 <= ping && ping < 601) {
            return SignalStrength.SIGNAL_THREE;
        }
        if (601 <= ping && ping < 1001) {
            return SignalStrength.SIGNAL_TWO;
        }
        return SignalStrength.SIGNAL_ONE;
    }

    /**
     * The key is checked first, so when both are null the message names the key. Capacities 24 and
     * 26 are just the fixed text lengths.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            String valueText = String.valueOf(value);
            throw new NullPointerException(new StringBuilder(valueText.length() + 24).append("null key in entry: null=").append(valueText).toString());
        } else if (value == null) {
            String keyText = String.valueOf(key);
            throw new NullPointerException(new StringBuilder(keyText.length() + 26).append("null value in entry: ").append(keyText).append("=null").toString());
        }
    }

    /**
     * Zero is accepted; only values below zero throw.
     */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /**
     * Skips networks with no capabilities and any VPN or cellular transport. ipv6Addresses picks
     * exactly one family; returns an empty Vector when nothing matches.
     */
    public static Vector getNetworkAddresses(Context mContext, boolean ipv6Addresses) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Vector<String> sv = new Vector<>();
        for (Network nw : cm.getAllNetworks()) {
            cm.getNetworkInfo(nw);
            LinkProperties linkProperties = cm.getLinkProperties(nw);
            NetworkCapabilities netCap = cm.getNetworkCapabilities(nw);
            if (netCap != null) {
                if (!netCap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    if (!netCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        for (LinkAddress laddr : linkProperties.getLinkAddresses()) {
                            if ((laddr.getAddress() instanceof Inet4Address && !ipv6Addresses) || (laddr.getAddress() instanceof Inet6Address && ipv6Addresses)) {
                                if (laddr.getAddress() instanceof Inet6Address) {
                                    sv.add(new IpPrefix((Inet6Address) laddr.getAddress(), laddr.getPrefixLength(), true).toString());
                                } else {
                                    // IPv4 goes through its text form; IPv6 is passed as the
                                    // address object.
                                    sv.add(new IpPrefix(new IpAddress(laddr.getAddress().getHostAddress(), laddr.getPrefixLength()), true).toString());
                                }
                            }
                        }
                    }
                }
            }
        }
        return sv;
    }

    /**
     * Returns the first result other than -1, so parser order sets priority; -1 for a null stream
     * or no match.
     */
    public static int getOrientation(ArrayList<? extends d> parsers, InputStream is, h_2 byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new x_2(is, byteArrayPool);
        }
        // 5242880 is 5 MiB; a parser reading past that may make reset fail.
        is.mark(5242880);
        for (int i = 0; i < parsers.size(); i++) {
            d parser = parsers.get(i);
            try {
                int orientation = parser.d(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Reset runs even when a parser throws, so every parser starts at the marked
                // position.
                is.reset();
            }
        }
        return -1;
    }

    /**
     * Falls back to context when there is no application context; mode 0 is MODE_PRIVATE.
     */
    public static SharedPreferences getMessagingPrefs(Context context) {
        Context directBootAwareContext = context.getApplicationContext();
        if (directBootAwareContext == null) {
            directBootAwareContext = context;
        }
        return directBootAwareContext.getSharedPreferences("com.google.firebase.messaging", 0);
    }


    /**
     * -1 and 0 are successes; unlisted codes such as 1, 9, 11, 12 or anything above 22 get the
     * fallback text.
     */
    public static String getStatusCodeName(int statusCode) {
        switch (statusCode) {
            case -1:
                return "SUCCESS_CACHE";
            case 0:
                return "SUCCESS";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 10:
                return "DEVELOPER_ERROR";
            case 13:
                return "ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            case 18:
                return "DEAD_CLIENT";
            case 19:
                return "REMOTE_EXCEPTION";
            case 20:
                return "CONNECTION_SUSPENDED_DURING_CALL";
            case 21:
                return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 22:
                return "RECONNECTION_TIMED_OUT";
            default:
                return StringFormats.format(statusCode, "unknown status code: ");
        }
    }

    /**
     * Same mark/reset contract as getOrientation; the first type other than UNKNOWN wins.
     */
    public static ImageType getImageType(List<d> parsers, InputStream is, h_2 byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new x_2(is, byteArrayPool);
        }
        is.mark(5242880);
        for (d parser : parsers) {
            try {
                ImageType type = parser.b(is);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageType.UNKNOWN;
    }

    public static ImageType getImageTypeFromBuffer(List<d> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        for (d parser : parsers) {
            try {
                ImageType type = parser.a(byteBuffer);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Runs after every parser, also on exceptions, before the next one reads the
                // buffer.
                b.c(byteBuffer);
            }
        }
        return ImageType.UNKNOWN;
    }

    public static final void showToast(String message) {
        // Toast.makeText needs a thread with a Looper, usually the main thread.
        Toast.makeText(Global.H.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
