/*
 * Reacts to a tap on the main connection toggle by branching on the shared Global flags. On the
 * disconnect path it may request an end-of-connection interstitial, logs an event and builds the
 * confirmation dialog from string resources. The dialog lives in the shared AdDialogManager
 * singleton, which both button listeners receive. AppHelper, AdDialogManager and PreferenceStore
 * are created on first use here, so this runs even when nothing else has set them yet.
 */
package app.handlers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.billing.AdDialogManager
import app.billing.ConnectionStatus
import app.billing.DialogCloseClickListener
import app.billing.DialogButtonClickListener
import app.support.RemoteConfigManager
import app.concurrent.AppHelper
import app.binding.ButtonPanelBinding
import app.remote.PreferenceStore
import app.tasks.DispatchTask
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import de.blinkt.openvpn.core.Global
import kotlinx.coroutines.CoroutineScope

/**
 * Three outcomes: when Global.connectionActive is false the no-internet dialog is shown, while connecting
 * stopping is refused, and otherwise a custom disconnect confirmation dialog is built.
 */
class ConnectToggleCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (!Global.connectionActive) {
      // Both branches do the same work; shouldShowAd only decides whether serverChanged is reset
      // first.
      if (activity.shouldShowAd) {
        Global.serverChanged = false
        if (AppHelper.instance == null) {
          AppHelper.instance = AppHelper(24)
        }
        AppHelper.showNoInternetDialog(activity, MainActionTask(activity, 0))
      } else {
        if (AppHelper.instance == null) {
          AppHelper.instance = AppHelper(24)
        }
        AppHelper.showNoInternetDialog(activity, MainActionTask(activity, 0))
      }
    } else if (Global.connectionStatus == ConnectionStatus.CONNECTING) {
      // baseActivity is asserted non-null here, so a null one throws instead of showing the toast.
      AppUtils.showToast(activity.baseActivity!!.resources.getString(R.string.cant_stop_vpn_msg))
    } else {
      val adManager = activity.adManager
      // The interstitial is requested only when an ad manager exists and the remote flag is on;
      // its events go to permissionCallback.
      if (adManager != null && RemoteConfigManager.endConnectionInterstitialAdEnabled) {
        adManager.interstitialAdId = RemoteConfigManager.endConnectionInterstitialAdUnitId
        adManager.interstitialAdListener = activity.permissionCallback
        adManager.loadInterstitialAd()
      }
      if (AppHelper.instance == null) {
        AppHelper.instance = AppHelper(24)
      }
      AppHelper.logEvent("home_disconnect_now_btn")
      if (AdDialogManager.instance == null) {
        AdDialogManager.instance = AdDialogManager()
      }
      val exit_title: String = activity.resources.getString(
        R.string.str_exit)
      val exit_message: String = activity.resources.getString(
        R.string.str_are_you_sure_you_want_to_disconnect)
      val exit_img: String = activity.resources.getString(
        R.string.disconnect_svg)
      val btn_name: String = activity.resources.getString(
        R.string.str_disconnect)
      val alert_map: Map<String, Any> = AdDialogManager.createDialogParams(exit_img,
        btn_name, exit_title, exit_message)
      if (AdDialogManager.instance == null) {
        AdDialogManager.instance = AdDialogManager()
      }
      val adDialogManager = AdDialogManager.instance!!
      val baseActivity = activity.baseActivity
      val listener = MainActionListener(activity, 2)
      // Closes any dialog the manager already holds before a new one replaces it in alertDialog.
      adDialogManager.dismissAlertDialog()
      // With no baseActivity, no dialog appears, although the interstitial request and the logged
      // event have already happened.
      if (baseActivity != null) {
        try {
          // These keys must match the ones createDialogParams fills. If either button label is
          // missing or empty, the method returns without showing anything.
          val title = alert_map["dialog_title"] as String?
          val message = alert_map["dialog_message"] as String?
          val positive = alert_map["positive_value"] as String?
          val negative = alert_map["negative_value"] as String?
          if (TextUtils.isEmpty(negative) || TextUtils.isEmpty(positive)) {
            return
          }
          val view = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_disconnect, null)
          val binding = ButtonPanelBinding.bind(view)
          binding.titleView.text = title
          binding.messageView.text = message
          binding.positiveButton.text = positive
          binding.negativeButton.text = negative
          if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
          }
          val isAdRemoved = PreferenceStore.instance!!.preferences
            .getBoolean("IS_AD_REMOVED", false)
          // An unset IS_AD_REMOVED reads as false, so the ad branch runs by default. When ads are
          // removed, the positive button is forced visible and the ad image hidden.
          if (isAdRemoved) {
            binding.positiveButton.visibility = View.VISIBLE
            binding.adImage.visibility = View.GONE
          } else {
            // Show the animated ad image, then let the binding update after a delay
            Glide.with(baseActivity).asGif().load(R.drawable.ic_ad_gif)
              .into(binding.adImage)
            // Runs DispatchTask on the main thread 8600 ms (8.6 s) later against this same
            // binding.
            Handler(Looper.getMainLooper()).postDelayed(DispatchTask(binding, 19), 8600L)
          }
          // Both listeners get the shared manager, which holds the dialog once it is stored in
          // alertDialog below.
          binding.positiveButton.setOnClickListener(DialogButtonClickListener(listener, adDialogManager, 4))
          binding.negativeButton.setOnClickListener(DialogCloseClickListener(adDialogManager, 3))
          val builder = AlertDialog.Builder(baseActivity)
          // Not cancelable, so back presses and taps outside do not close it.
          builder.setCancelable(false)
          builder.setView(view)
          val dialog = builder.create()
          // Stored on the manager before show; the window is read back from there to restyle it.
          adDialogManager.alertDialog = dialog
          dialog.show()
          val window = adDialogManager.alertDialog!!.window
          // A fully transparent drawable, so the layout's own background shows instead of
          // the default dialog frame.
          window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: WindowManager.BadTokenException) {
          // show throws BadTokenException when the activity window is no longer valid. That and
          // any other failure are only logged, and the tap ends with no dialog.
          e.printStackTrace()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }
}
