/*
 * Persists an app's split-tunneling choice through mAppInfoDao: a selected app is inserted and an
 * unselected one is deleted.
 */
package app.handlers

import android.util.Log
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun SplitTunnelingActivity.saveAppSelection(appInfo: AppInfo) {
    if (appInfo.isSelected) {
        Log.d("ab_Split", "currentSelectedIndex: insert")
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // While the saved KEY_IS_VPN_RUNNING flag is true, the split_message toast is posted on
        // the main thread in a separate scope that is not awaited, so the insert below runs
        // without waiting for it.
        if (PreferenceStore.instance!!.preferences.getBoolean("KEY_IS_VPN_RUNNING", false)) {
            CoroutineScope(Dispatchers.Main).launch {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.showToast(this@saveAppSelection, getString(R.string.split_message))
            }

        }



        mAppInfoDao.insertAppInfo(appInfo)
    } else {
        Log.d("ab_Split", "currentSelectedIndex: delete")
        mAppInfoDao.deleteAppInfo(appInfo)
    }

}
