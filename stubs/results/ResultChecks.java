// Signature stand-in for Glide's internal simple resource factory: lets code no job reaches compile.
package results;

import com.bumptech.glide.load.engine.Resource;

public final class ResultChecks {
    public static <T> Resource<T> forValue(T value) {
        return null;
    }
}
