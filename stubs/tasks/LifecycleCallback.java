// Signature stand-in for Glide's internal lifecycle and memory callback: lets code no job reaches compile.
package tasks;

import android.app.Activity;

public interface LifecycleCallback {
    void onActivityCreated(Activity activity);

    void onTrim(int level);

    void onLowMemory();
}
