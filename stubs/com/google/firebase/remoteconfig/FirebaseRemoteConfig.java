// Stand-in for Firebase Remote Config (not served): values from the class-path resource /remote_config_defaults.json, overridable with setDefaultsAsync.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            instance.load();
        }
        return instance;
    }

    private void load() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config_defaults.json")) {
            if (in == null) return;
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
        } catch (Exception e) {
            throw new IllegalStateException("remote_config_defaults.json unreadable", e);
        }
    }

    private synchronized Object value(String key) { return values.get(key); }

    public boolean getBoolean(String key) {
        Object v = value(key);
        // Only "true" counts here; Firebase also accepts 1, t, yes, y and on, ignoring case.
        return v instanceof Boolean ? (Boolean) v : v != null && "true".equalsIgnoreCase(v.toString());
    }

    public long getLong(String key) {
        Object v = value(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try { return v == null ? 0L : Long.parseLong(v.toString().trim()); } catch (NumberFormatException e) { return 0L; }
    }

    public String getString(String key) {
        Object v = value(key);
        return v == null ? "" : v.toString();
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values.putAll(defaults);
        return Tasks.forResult(null);
    }

    /**
     * The settings are ignored.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return Tasks.forResult(null); }

    /**
     * Always reports true without fetching, whereas Firebase reports false when no new values were
     * activated.
     */
    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(true); }

    public Task<Boolean> activate() { return Tasks.forResult(true); }
}
