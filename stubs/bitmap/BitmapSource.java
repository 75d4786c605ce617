// Signature stand-in for Glide's internal bitmap pool: lets code no job reaches compile.
package bitmap;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
