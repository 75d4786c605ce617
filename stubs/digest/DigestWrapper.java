// Signature stand-in for Glide's internal message digest holder: lets code no job reaches compile.
package digest;

import java.security.MessageDigest;

public class DigestWrapper {
    public DigestWrapper(MessageDigest digest) {
    }
}
