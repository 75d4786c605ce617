package app.certificate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps certificate bytes; the array is stored as given, not copied, so later changes to it show
 * here.
 */
public final class Certificate2 {

    /**
     * The encoded form of this certificate.
     */
    public final byte[] encoded;
    public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList<>());

    /** Always empty; entries would be written before the encoded body. */
    public final List headers =
            Collections.unmodifiableList(EMPTY_LIST);
    public Certificate2(byte[] encoded) { this.encoded = encoded; }
}
