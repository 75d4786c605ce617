/*
 * Handles a click on a dialog button that needs the network. When connected, it runs the callback
 * and then dismisses the AdDialogManager's alert dialog. When offline, it vibrates for 500 ms and
 * shakes the binding's root view, leaving the dialog open.
 */
package app.billing

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.animation.AnimationUtils
import app.binding.ButtonRowBindingBase
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.R

class VibrateClickListener(private val context: Context, callback: AppHelper?, private val dialogManager: AdDialogManager, private val binding: ButtonRowBindingBase) : View.OnClickListener {
    private val callback: AppHelper? = callback

    override fun onClick(view: View) {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        // The callback runs before the dismissal, so the dialog is still showing while it runs.
        if (AppHelper.isNetworkConnected(context)) {
            callback?.onAction()
            dialogManager.dismissAlertDialog()
        } else {
            // No connection: vibrate and shake the dialog
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            val dialogRoot = binding.root
            // API 31 (S) and later obtain the vibrator through VibratorManager; older versions use
            // the deprecated VIBRATOR_SERVICE.
            val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).getDefaultVibrator()
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            // VibrationEffect exists from API 26 (O) onward; below that, the plain millisecond
            // overload is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator!!.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator!!.vibrate(500)
            }
            dialogRoot.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_animation))
        }
    }

}
