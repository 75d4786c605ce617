// Signature stand-in for Glide's internal resource holder: lets code no job reaches compile.
package resource;

public interface ResourceHolder<T> {
    T get();
}
