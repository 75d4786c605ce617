/*
 * Loads the saved split-tunnel selections on Main and waits for that job to finish. Only then does
 * it start listing installed apps on IO. This order lets each installed app be matched against the
 * saved rows in appList.
 */
package app.handlers

import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppsLoadSwitcher(val activity: SplitTunnelingActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val job = activity.coroutineScope.launch(
      Dispatchers.Main, block = SavedAppsLoader(
        activity
      )
    )
    activity.selectedApps.put("getAllSavedApps", job)
    job.join()
    val selectedApps = activity.selectedApps
    val savedAppsJob = selectedApps.get("getAllSavedApps")
    // After join the saved-apps job has already completed, so this cancel has no effect. Its key
    // is only cleared before the installed-apps job is stored under a new key.
    savedAppsJob?.cancel(null)
    selectedApps.remove("getAllSavedApps")
    selectedApps.put(
      "getAllInstalledApps", activity.coroutineScope.launch(
        Dispatchers.IO, block = InstalledAppsLoader(
          activity
        )
      )
    )
  }
}
