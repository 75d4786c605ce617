/*
 * Streams the device's installed apps that are not system apps, as AppInfo items, into a flow
 * collector, using the package manager reached through the owning SplitTunnelingViewModel's
 * context. collectApps is an extension on FlowCollector, so it runs inside a flow builder. Each
 * app is emitted as soon as it passes the filter, before the next package is read. Any exception
 * other than cancellation is logged and ends the stream, keeping whatever was already emitted.
 */
package app.network

import android.content.pm.ApplicationInfo
import android.util.Log
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class InstalledAppsLoader(private val owner: SplitTunnelingViewModel) {
    suspend fun FlowCollector<AppInfo>.collectApps() {
        val packageManager = owner.context.packageManager
        try {
            val packages = packageManager.getInstalledPackages(0)
            Log.d("ab_split_view_model", "getAllInstalledApps:size " + packages.size)
            packages.forEach { packageInfo ->
                val appName =
                    packageInfo.applicationInfo.loadLabel(packageManager)
                        .toString()
                val applicationId = packageInfo.packageName
                // An app is kept only when FLAG_SYSTEM is clear and both its label and package
                // name are non-empty. A system app has the bit set, so the AND is non-zero and the
                // app is skipped.
                if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 && appName.length > 0 && applicationId.length > 0) {
                    Log.d("ab_split_view_model", "getAllInstalledApps: app name: $appName")
                    // The 0L and false arguments are the same for every emitted app; only the name
                    // and package id vary.
                    emit(
                        AppInfo(
                            0L,
                            appName,
                            applicationId,
                            false
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // A cancelled collector ends the flow as cancelled, not as a normal, partial list.
            throw e
        } catch (e: Exception) {
            Log.e("ab_split_view_model", "Exception: " + e.message)
        }
    }
}
