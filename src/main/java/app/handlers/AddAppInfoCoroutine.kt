/*
 * Builds an AppInfo entry from the app's own display name and its own package name, then inserts
 * it through the activity's DAO.
 */
package app.handlers

import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo

 suspend fun addAppInfoCoroutine(activity: MainActivity){
    val appInfo = AppInfo(
        0,
        activity.baseActivity!!.resources.getString(R.string.app_name),
        activity.packageName,
        true
    )
    activity.appInfoDao.insert(appInfo)
}
