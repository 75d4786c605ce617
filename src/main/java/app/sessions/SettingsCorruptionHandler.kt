/*
 * Turns a corrupted settings DataStore into a logged warning, with the exception attached, and an
 * empty Preferences, so reading settings goes on with no stored values.
 */
package app.sessions

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.google.firebase.sessions.ProcessDetailsProvider

object SettingsCorruptionHandler : (CorruptionException) -> Preferences {
    override operator fun invoke(ex: CorruptionException): Preferences {
        Log.w(
            "SessionsSettings",
            "CorruptionException in settings DataStore in ${ProcessDetailsProvider.b()}.",
            ex
        )
        // With empty preferences, every setting reads as unset.
        return emptyPreferences()
    }
}
