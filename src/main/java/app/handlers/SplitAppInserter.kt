/*
 * Appends one app to the split-tunnel adapter on the dispatcher it is invoked with. It prefers the
 * saved row when one was found and otherwise uses the newly listed app.
 */
package app.handlers

import android.util.Log
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.coroutines.CoroutineScope

class SplitAppInserter(
  val appInfo: AppInfo?,
  val activity: SplitTunnelingActivity,
  val newAppInfo: AppInfo,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val appInfo = this.appInfo
    if (appInfo != null) {
      Log.d("ab_Split", "observeFlow: Using Room data for " + appInfo.appName)
      val adapter = activity.mSplitTunnelAdapter
      adapter.filteredApps.add(appInfo)
      adapter.allApps.add(appInfo)
      // The item goes into both lists, and the insert is reported at the last position of
      // filteredApps. For example, a size of 5 after the add gives position 4.
      adapter.notifyItemInserted(adapter.filteredApps.size - 1)
    } else {
      val adapter = activity.mSplitTunnelAdapter
      adapter.filteredApps.add(newAppInfo)
      adapter.allApps.add(newAppInfo)
      adapter.notifyItemInserted(adapter.filteredApps.size - 1)
    }
  }
}
