// Signature stand-in for Glide's internal resource transcoder: lets code no job reaches compile.
package media;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer {
    Resource<Boolean> transform(Object data);
}
