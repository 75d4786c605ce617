// Signature stand-in for Glide's internal resource: lets code no job reaches compile.
package tasks;

public interface Resource<T> {
}
