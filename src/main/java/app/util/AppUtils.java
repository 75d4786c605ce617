/*
 * Static helpers with unrelated jobs: mapping a ping to signal bars, null checks for map entries
 * and non-negative counts, collecting local interface addresses, and probing image streams and
 * buffers with a list of Glide header parsers. Others open a preferences file, name status codes,
 * show a toast through Global.instance and pick a flag drawable. The three image probes share one
 * pattern: each parser reads from the start, the position is restored after every attempt, and the
 * first definite answer wins. Two abstract methods deal with Firebase database child keys and
 * nodes.
 */
package app.util;

import app.billing.SignalStrength;

import network.IpAddress;
import network.IpPrefix;
import network.StringFormats;

import com.soldemex.proxy.secure.privatevpn.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;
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
import java.util.Locale;
import java.util.Vector;

public abstract class AppUtils {
    public abstract AppUtils getChild(ChildKey key);

    public abstract Node getNode();

    /**
     * Ranges: 1-300 gives FOUR_BARS, 301-600 THREE_BARS, 601-1000 TWO_BARS. Zero, negative and above
     * 1000 all give EXCELLENT (the first constant), e.g. 450 gives THREE_BARS.
     */
    public static final SignalStrength getSignalStrength(long ping) {
        // Boundaries are half-open: 300 still gives FOUR_BARS, 301 starts THREE_BARS, and 1000 is
        // the last TWO_BARS value.
        if (1 <= ping && ping < 301) {
            return SignalStrength.FOUR_BARS;
        }
        if (301 <= ping && ping < 601) {
            return SignalStrength.THREE_BARS;
        }
        if (601 <= ping && ping < 1001) {
            return SignalStrength.TWO_BARS;
        }
        return SignalStrength.EXCELLENT;
    }

    public static void checkEntryNotNull(Object key, Object value) {
        // The key is tested first, so an entry with both sides null reports the null key.
        if (key == null) {
            String valueText = String.valueOf(value);
            // Capacity 24 is the length of the fixed prefix, so the builder never grows; the 26
            // below covers both fixed pieces of the value message.
            throw new NullPointerException(new StringBuilder(valueText.length() + 24).append("null key in entry: null=").append(valueText).toString());
        } else if (value == null) {
            String keyText = String.valueOf(key);
            throw new NullPointerException(new StringBuilder(keyText.length() + 26).append("null value in entry: ").append(keyText).append("=null").toString());
        }
    }

    public static void checkNonNegative(int value, String name) {
        // Zero passes and only negative values throw; the message names the argument, for example
        // "size cannot be negative but was: -1".
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    public static Vector getNetworkAddresses(Context mContext, boolean ipv6Addresses) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Vector<String> sv = new Vector<>();
        // Every network the system knows is checked, not only the active one.
        for (Network nw : cm.getAllNetworks()) {
            cm.getNetworkInfo(nw);
            LinkProperties linkProperties = cm.getLinkProperties(nw);
            NetworkCapabilities netCap = cm.getNetworkCapabilities(nw);
            // Networks without capabilities are skipped, as are VPN and cellular networks, so only
            // other interfaces such as Wi-Fi or Ethernet contribute.
            if (netCap != null) {
                if (!netCap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    if (!netCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        for (LinkAddress laddr : linkProperties.getLinkAddresses()) {
                            // Only the family selected by ipv6Addresses is kept. For example, with
                            // false an IPv4 address with prefix length 24 is added, and the IPv6
                            // link addresses on the same network are skipped.
                            if ((laddr.getAddress() instanceof Inet4Address && !ipv6Addresses) || (laddr.getAddress() instanceof Inet6Address && ipv6Addresses)) {
                                if (laddr.getAddress() instanceof Inet6Address) {
                                    // IPv6 goes straight into IpPrefix, while IPv4 is first turned
                                    // into an IpAddress from its host text and prefix length; the
                                    // stored value is the prefix's toString.
                                    sv.add(new IpPrefix((Inet6Address) laddr.getAddress(), laddr.getPrefixLength(), true).toString());
                                } else {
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

    public static int getOrientation(ArrayList<? extends ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // A missing stream means no orientation, reported as -1 like a parser that finds none.
        if (is == null) {
            return -1;
        }
        // Parsers need mark and reset, so a stream without them is wrapped in a pooled buffered
        // stream.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 5242880 bytes is 5 MiB, the most a parser may read before reset can still return to the
        // mark.
        is.mark(5242880);
        for (int i = 0; i < parsers.size(); i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs on every exit, including a return or an exception, so each parser starts at
                // the mark and the stream is rewound after the winning parser too.
                is.reset();
            }
        }
        return -1;
    }

    /**
     * Falls back to context when there is no application context.
     */
    public static SharedPreferences getMessagingPrefs(Context context) {
        Context directBootAwareContext = context.getApplicationContext();
        if (directBootAwareContext == null) {
            directBootAwareContext = context;
        }
        // A fixed file name with MODE_PRIVATE, so every caller in the process gets the same
        // preferences file.
        return directBootAwareContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }


    public static String getStatusCodeName(int statusCode) {
        // Codes 1, 9, 11 and 12, like any value outside -1 to 22, have no case and fall to the
        // default text built by StringFormats.format.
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

    public static ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // Same scheme as getOrientation, with UNKNOWN in place of -1 for a missing stream or no
        // match.
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        for (ImageHeaderParser parser : parsers) {
            try {
                ImageType type = parser.getType(is);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageType.UNKNOWN;
    }

    public static ImageType getImageTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        for (ImageHeaderParser parser : parsers) {
            try {
                ImageType type = parser.getType(byteBuffer);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinding after each attempt gives the next parser the buffer from its start.
                ByteBufferUtil.rewind(byteBuffer);
            }
        }
        return ImageType.UNKNOWN;
    }

    public static final void showToast(String message) {
        // Uses the application context held by Global.instance, so no Activity is needed, but the
        // call must come from a thread with a Looper, as Toast requires.
        Toast.makeText(Global.instance.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** The flag drawable for a server's flag field (an ISO country code); 0 when none fits. */
    public static int getFlagResource(String flag) {
        // Null becomes the empty string and matches no case; upper-casing with Locale.ROOT lets
        // "br" match BR and return portuguese_flag.
        switch (flag == null ? "" : flag.toUpperCase(Locale.ROOT)) {
            case "US": case "GB": case "UK": case "AU": case "CA": case "IE": case "NZ": return R.drawable.english_flag;
            case "DE": case "AT": case "CH": return R.drawable.german_flag;
            case "FR": case "BE": return R.drawable.french_flag;
            case "ES": case "MX": case "AR": return R.drawable.spanish_flag;
            case "IT": return R.drawable.italian_flag;
            case "NL": return R.drawable.dutch_flag;
            case "PT": case "BR": return R.drawable.portuguese_flag;
            case "RU": return R.drawable.russian_flag;
            case "TR": return R.drawable.turkish_flag;
            case "GR": return R.drawable.greece_flag;
            case "CZ": return R.drawable.czech_flag;
            case "DK": return R.drawable.denmark_flag;
            case "NO": return R.drawable.norwegian_flag;
            case "JP": return R.drawable.japan_flag;
            case "KR": return R.drawable.korean_flag;
            case "CN": case "HK": case "TW": return R.drawable.china_flag;
            case "IN": return R.drawable.hindi_flag;
            case "ID": return R.drawable.indonesia_flag;
            case "MY": case "SG": return R.drawable.malay_flag;
            case "TH": return R.drawable.thai_flag;
            case "VN": return R.drawable.vietnam_flag;
            case "IR": return R.drawable.persian_flag;
            case "DZ": return R.drawable.algeria_flag;
            case "ZA": return R.drawable.afrikana_flag;
            // An unlisted code such as "FI" also lands here.
            default: return 0;
        }
    }
}
