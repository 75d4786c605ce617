// Signature stand-in for Firebase Remote Config's internal fetch handler: lets code no job reaches compile.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public static int[] k;
    public Executor c;
    public ConfigCacheClient f;

    public FetchResponse a(String installationId, String installationToken, Date fetchTime, HashMap customHeaders) throws FirebaseRemoteConfigException { return null; }

    public static class FetchResponse {
        public int a;
        public Object b;
    }
}
