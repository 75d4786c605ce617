// Signature stand-in for Glide's internal model loader: lets code no job reaches compile.
package loader;

public interface Loader {
}
