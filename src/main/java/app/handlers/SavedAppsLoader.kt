package app.handlers

import androidx.lifecycle.Observer
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavedAppsLoader(val activity: SplitTunnelingActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Live query that refreshes whenever the "selected_apps" table changes
    val data = activity.mAppInfoDao.database.invalidationTracker
      .createLiveData(arrayOf("selected_apps"), false) { DatabaseQueryFunction(8)(activity.mAppInfoDao.database) }
    // The saved rows are read once before the installed apps are listed (the switcher waits for
    // this job); the observer, bound to the activity lifecycle, keeps the list current.
    activity.appList = withContext(Dispatchers.IO) { DatabaseQueryFunction(8)(activity.mAppInfoDao.database) } as List<AppInfo>
    data.observe(activity, Observer { activity.appList = it as List<AppInfo> })
  }
}
