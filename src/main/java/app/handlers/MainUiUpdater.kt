/*
 * Applies one main-screen change chosen by actionType. It changes views, so it has to run on the
 * main thread. Type 0 switches the home screen to its connected look and logs the connect tap. It
 * also saves the running flag that locationMarkerCoroutine reads when choosing server coordinates.
 * Any other type reports the VPN as disconnected, then shows an interstitial when an ad manager
 * exists.
 */
package app.handlers

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity

class MainUiUpdater(
    private val activity: MainActivity,
    private val actionType: Int
) : Runnable {

    override fun run() {
        when (actionType) {
            0 -> {
                // Show waiting/connected UI
                activity.activityBinding.appBar.header.visibility = View.GONE
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.logEvent("home_connect_now_btn")
                activity.isVpnStarting = false
                // Flag order matters for the save below: isWaitingForResult is already true by
                // then, so KEY_IS_VPN_RUNNING is stored as true.
                activity.isWaitingForResult = true

                val playerControls = activity.activityBinding.appBar.contentBinding
                playerControls.connectingAnimation.visibility = View.GONE
                playerControls.disconnectedLayout.visibility = View.GONE
                playerControls.connectedLayout.visibility = View.VISIBLE
                // The yellow dot marks this waiting state alongside the connected layout.
                playerControls.statusDot.setImageResource(R.drawable.ic_little_circle_yellow)

                // baseActivity must be non-null here, or the !! throws.
                val message = activity.baseActivity!!.resources.getString(R.string.disconnect_now)
                playerControls.hintText.setText(message)

                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                val store = PreferenceStore.instance!!
                val isAdRemoved = store.preferences.getBoolean("IS_AD_REMOVED", false)
                playerControls.timerText.visibility = if (isAdRemoved) View.GONE else View.VISIBLE

                val background = AppCompatResources.getDrawable(
                    activity.baseActivity!!,
                    R.drawable.shape_main_frame_vpn_connecting_stopavailable
                )
                activity.activityBinding.contentLayout.background = background

                // Persist running state
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!
                    .putBoolean("KEY_IS_VPN_RUNNING", activity.isWaitingForResult)
            }
            else -> {
                // Update the VPN state and show an interstitial
                activity.vpnConnected(false)
                // When adManager is null no ad is shown, but vpnConnected(false) has already run.
                activity.adManager?.showInterstitialAd()
            }
        }
    }
}
