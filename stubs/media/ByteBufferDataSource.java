// Signature stand-in for Glide's internal ByteBuffer media data source: lets code no job reaches compile.
package media;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public class ByteBufferDataSource extends MediaDataSource {
    public ByteBufferDataSource(ByteBuffer buffer) {
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        return -1;
    }

    @Override
    public long getSize() {
        return 0L;
    }

    @Override
    public void close() {
    }
}
