// Signature stand-in for Glide's internal resource encoder: lets code no job reaches compile.
package state;

import cache.Options;

import java.io.File;

public interface Saver {
    boolean encodeTo(Object data, File file, Options options);
}
