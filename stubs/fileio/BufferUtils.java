// Signature stand-in for Glide's internal ByteBuffer utilities: lets code no job reaches compile.
package fileio;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferUtils {
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
    }
}
