package app.handlers

import androidx.lifecycle.Observer
import androidx.room.RoomDatabase
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import kotlinx.coroutines.CoroutineScope

class SavedAppsLoader(val activity: SplitTunnelingActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Live query that refreshes whenever the "selected_apps" table changes
    val data = (activity.mAppInfoDao.database as RoomDatabase).invalidationTracker
      .createLiveData(arrayOf("selected_apps"), false) { DatabaseQueryFunction(8)(activity.mAppInfoDao.database) }
    // The observer is bound to the activity lifecycle, and this function returns right after
    // registering, so its job finishes immediately.
    data.observe(activity, Observer { activity.appList = it as List<AppInfo> })
  }
}
