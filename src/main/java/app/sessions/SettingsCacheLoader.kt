package app.sessions

import com.google.firebase.sessions.settings.SettingsCache
import kotlinx.coroutines.flow.first

// Loads the first stored preferences snapshot into the cache.
suspend fun SettingsCache.loadSettings() {
    // This suspends until the store emits, and only that first value is used.
    SettingsCache.a(this, a.data.first().toPreferences())
}
