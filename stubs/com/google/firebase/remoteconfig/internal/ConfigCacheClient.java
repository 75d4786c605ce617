// Signature stand-in for Firebase Remote Config's internal config cache client: lets code no job reaches compile.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    public Task d(Object container) { return null; }
}
