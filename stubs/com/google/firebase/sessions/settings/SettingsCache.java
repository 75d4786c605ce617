// Signature stand-in for Firebase Sessions' internal settings cache: lets code no job reaches compile.
package com.google.firebase.sessions.settings;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public class SettingsCache {
    public final DataStore<Preferences> a;

    public SettingsCache(DataStore<Preferences> dataStore) { this.a = dataStore; }

    public static void a(SettingsCache cache, Preferences preferences) { }
}
