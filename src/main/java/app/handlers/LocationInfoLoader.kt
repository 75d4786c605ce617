/*
 * Fetches IP details for the given address and stores them on the LocationActivity, then switches
 * to the main dispatcher and runs LocationCleanupContinuation there; load must be called from a
 * coroutine.
 */
package app.handlers

import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationInfoLoader(
    private val activity: LocationActivity,
    private val ip: String
) {
    suspend fun load() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        checkNotNull(AppHelper.instance)
        activity.ipInfo = AppHelper.fetchIpInfo(ip)
        withContext(Dispatchers.Main) {
            LocationCleanupContinuation(activity, null).invokeSuspend(Unit)
        }
    }
}
