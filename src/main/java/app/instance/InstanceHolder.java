/*
 * Lazily builds one shared ContextResource under a lock on the singleton, and returns that same
 * object on every call.
 */
package app.instance;

import android.content.Context;

import shared.ContextResource;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public ContextResource cache = null;

    public static ContextResource getInstance(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                // Only the first caller's context counts; its application context is used unless
                // that is null.
                Context c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                int defaultVolumeKey = 10;
                boolean evictDuplicates = false;
                INSTANCE.cache = new ContextResource(c, defaultVolumeKey, evictDuplicates);
            }
            return INSTANCE.cache;
        }
    }
}
