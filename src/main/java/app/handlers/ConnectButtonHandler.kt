/*
 * Turns a clicked view's tag into a ButtonAction and runs it on MainActivity. Tag 1 starts a
 * connect with the ad flag set, and tag 2 logs an event and then routes the server-list launch
 * through the no-internet dialog. Any other integer only writes a debug log.
 */
package app.handlers

import android.view.View
import app.concurrent.AppHelper
import app.billing.ButtonAction
import android.util.Log
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity

class ConnectButtonHandler(
    private val activity: MainActivity
) {
    fun onButtonClick(view: View) {
        when (
            when (view.tag.toString().toInt()) {
                1 -> ButtonAction.CONNECT_BUTTON
                2 -> ButtonAction.NEXT_SERVER_BUTTON
                else -> ButtonAction.NONE
            }
        ) {
            ButtonAction.CONNECT_BUTTON -> {
                // shouldShowAd is set before startConnect. MainResultCallback sets it false when
                // it connects after a server change.
                activity.shouldShowAd = true
                activity.startConnect()
            }

            ButtonAction.NEXT_SERVER_BUTTON -> {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                checkNotNull(AppHelper.instance)
                AppHelper.logEvent("home_server_btn")
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                checkNotNull(AppHelper.instance)
                // baseActivity!! throws if it is null. MainActionTask type 2 is the task handed to
                // the dialog, and it opens ServerListActivity through vpnLauncher.
                AppHelper.showNoInternetDialog(
                    activity.baseActivity!!,
                    MainActionTask(activity, 2)
                )
            }

            ButtonAction.NONE -> {
                Log.d("ab_main", "Click Not Defined")
            }
        }
    }
}
