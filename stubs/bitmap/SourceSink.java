// Signature stand-in for Glide's internal bitmap provider: lets code no job reaches compile.
package bitmap;

import android.graphics.Bitmap;

import app.vpn.ProfileCallback;

public interface SourceSink {
    Bitmap createBitmapFromPool(int width, int height, Bitmap.Config config);

    void onBitmapReady(ProfileCallback callback, Bitmap bitmap);
}
