// Signature stand-in for Glide's internal model loader factory: lets code no job reaches compile.
package loader;

public interface LoaderFactory {
    Loader createLoader(Registry registry);

    void onCleared();
}
