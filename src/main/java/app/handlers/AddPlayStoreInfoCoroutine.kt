/*
 * Inserts an AppInfo entry for the Play Store package (com.android.vending), built with this app's
 * own name string, through the activity's DAO.
 */
package app.handlers

import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo

 suspend fun addPlayStoreInfoCoroutine(activity: MainActivity){
    val appInfo = AppInfo(
        0,
        activity.baseActivity!!.resources.getString(R.string.app_name),
        "com.android.vending",
        true
    )
    activity.appInfoDao.insert(appInfo)
}
