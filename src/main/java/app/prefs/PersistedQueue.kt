package app.prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A string queue kept in the preferences under [key], items joined by [separator]. */
class PersistedQueue(
    @JvmField val prefs: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String
) {
    @JvmField
    val items = ArrayDeque<String>()
}
