// Signature stand-in for Glide's internal cache key: lets code no job reaches compile.
package cache;

public class CacheKey {
}
