// Signature stand-in for Glide's internal digest factory: lets code no job reaches compile.
package digest;

public interface DigestFactory {
    Object createDigest();
}
