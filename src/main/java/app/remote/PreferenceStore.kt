/*
 * Lazily creates one shared wrapper around the vpn_settings preferences file. It offers typed
 * reads and asynchronous writes.
 */
package app.remote

import android.content.Context
import android.content.SharedPreferences
import de.blinkt.openvpn.core.Global

/** The app's settings store: one SharedPreferences file, reached through the shared instance. */
class PreferenceStore {
    @JvmField
    val preferences: SharedPreferences = Global.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory values at once and writes the file in the background.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /** The value comes first for ints. */
    fun putInt(value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    companion object {
        const val NAME = "vpn_settings"

        @JvmField
        var instance: PreferenceStore? = null

        @JvmStatic
        fun getInstance(): PreferenceStore? {
            // Later calls reuse the stored instance, which is null only before the first call or
            // after the public field is reset.
            if (instance == null) {
                instance = PreferenceStore()
            }
            return instance
        }
    }
}
