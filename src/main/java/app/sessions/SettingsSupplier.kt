/*
 * Builds a value on demand from one stored holder, chosen by an integer kind: a SettingsCache over
 * a preferences DataStore, a certificate list, the holder itself as a list, or the result of a
 * list-returning function.
 */
package app.sessions

import app.network.SslCertHolder
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.sessions.settings.SettingsCache
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The kind value picks the result, and holder must have the type its branch casts to.
 */
class SettingsSupplier(val holder: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> SettingsCache(holder as DataStore<Preferences>)
            1 -> {
                // Throws NullPointerException when no certificate source is set.
                val source = (holder as SslCertHolder).certificateSource!!
                source.certificates().map { it as X509Certificate }
            }
            2 -> holder as List<*>
            else -> {
                // A peer that failed SSL verification gives an empty list instead of an exception.
                try {
                    (holder as () -> List<*>).invoke()
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
            }
        }
    }
}
