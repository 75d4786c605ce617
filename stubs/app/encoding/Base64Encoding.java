// Signature stand-in for spongycastle (in ics-openvpn)'s internal Base64 encoder: lets code no job reaches compile.
package app.encoding;

import java.io.IOException;
import java.io.OutputStream;

public final class Base64Encoding {
    public static final Base64Encoding encoder = new Base64Encoding();

    public int e(byte[] data, int length, OutputStream out) throws IOException {
        return 0;
    }
}
