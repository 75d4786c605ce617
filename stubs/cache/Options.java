// Signature stand-in for Glide's internal options: lets code no job reaches compile.
package cache;

public class Options {
}
