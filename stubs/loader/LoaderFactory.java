// Signature stand-in for Glide's internal model loader factory: lets code no job reaches compile.
package loader;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface LoaderFactory {
    Loader createLoader(MultiModelLoaderFactory registry);

    void onCleared();
}
