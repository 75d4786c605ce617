// Signature stand-in for Glide's internal GIF drawable (state, frame loader, decoder, data): lets code no job reaches compile.
package gif;

import java.nio.ByteBuffer;

public class GifImage {
    public GifImage state;
    public GifImage frameLoader;
    public GifImage decoder;
    public ByteBuffer data;
}
