/*
 * Runs one of the more-options menu actions, chosen by kind, and returns Unit. Kinds 0 and 4 need
 * the activity's ipInfo and open the location screen or the explore map. Kind 1 opens the speed
 * test once the server URL, provider and server are all loaded. Kind 2 shows a bottom-sheet option
 * dialog through the shared AdDialogManager, and kind 3 opens the privacy policy page. When the
 * required data is missing, the user gets a toast instead of navigation.
 */
package app.handlers

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.billing.AdDialogManager
import app.billing.SelectionClickListener
import app.binding.StatsBindingBase
import app.concurrent.AppHelper
import app.util.AppUtils
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.ExploreMapActivity
import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity
import com.soldemex.proxy.secure.privatevpn.activities.MoreOptionsActivity
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class MoreOptionsAction(
    val activity: MoreOptionsActivity,
    val kind: Int
) : () -> Any
{
    override fun invoke(): Any
    {
        when (kind)
        {
            0 -> {
                if (activity.ipInfo != null)
                {
                    val bundle: Bundle = Bundle()
                    // The whole ipInfo object travels as a Parcelable under KEY_IP_INFO.
                    bundle.putParcelable("KEY_IP_INFO", activity.ipInfo)
                    Log.d("MoreOptionsActivity", "ipInfo: " + activity.ipInfo)
                    activity.launchActivity(LocationActivity::class.java, bundle)
                }
                else
                {
                    AppUtils.showToast(activity.baseActivity!!.resources.getString(R.string.unable_set_location))
                }
            }
            1 -> {
                // All three server fields must be set. If any one is null, loading has not
                // finished, so the user is asked to wait.
                if (activity.serverUrl == null || activity.serverProvider == null || activity.server == null)
                {
                    AppUtils.showToast(activity.baseActivity!!.resources.getString(R.string.server_loading_wait))
                }
                else
                {
                    val bundle: Bundle = Bundle()
                    bundle.putString("serverUrl", activity.serverUrl)
                    bundle.putParcelable("serverProvider", activity.serverProvider)
                    bundle.putParcelable("keyServerStserver", activity.server)
                    activity.launchActivity(
                        NetworkSpeedTestActivity::class.java,
                        bundle
                    )
                }
            }
            2 -> {
                if (AdDialogManager.instance == null)
                {
                    AdDialogManager.instance = AdDialogManager()
                }
                // The manager is a lazily created singleton shared across calls, so its activity
                // and dialog fields are overwritten on every call.
                val manager = AdDialogManager.instance!!
                // The AppHelper built with kind 2 is handed to every option listener as its
                // callback.
                val callback = AppHelper(activity, 2)
                manager.activity = activity
                // Option sheet: each text view gets a listener that knows all options and their icons
                val view: View = LayoutInflater.from(activity).inflate(R.layout.rating_dialog_layout, null)
                val binding = StatsBindingBase.bind(view)
                val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
                manager.bottomSheetDialog = dialog
                dialog.setCancelable(true)
                val optionViews: List<TextView> = listOf(
                    binding.firstText,
                    binding.secondText,
                    binding.thirdText,
                    binding.fourthText,
                    binding.fifthText
                )
                val icons: List<Int> = listOf(R.drawable.ic_rate_1, R.drawable.ic_rate_2, R.drawable.ic_rate_3, R.drawable.ic_rate_4, R.drawable.ic_rate_5)
                for (optionView in optionViews)
                {
                    // Every option shares the same manager, icon list, view list and callback;
                    // only the clicked view differs from one listener to the next.
                    optionView.setOnClickListener(SelectionClickListener(optionView, manager, icons, optionViews, callback))
                }
                manager.bottomSheetDialog?.setContentView(view)
                manager.dismissBottomSheet()
                if (manager.activity != null)
                {
                    manager.bottomSheetDialog?.show()
                }
            }
            3 -> {
                if (AppHelper.instance == null)
                {
                    AppHelper.instance = AppHelper(24)
                }
                // The privacy page opens through the base activity, after the AppHelper singleton
                // has been created if needed.
                AppHelper.openUrl(
                    activity.baseActivity!!,
                    "https://policy.example/privacy-policy.html"
                )
            }
            else -> {
                if (activity.ipInfo != null)
                {
                    val bundle: Bundle = Bundle()
                    // Only ipInfo.loc, a string, goes under the same KEY_IP_INFO key that kind 0
                    // uses for the whole Parcelable.
                    bundle.putString("KEY_IP_INFO", activity.ipInfo?.loc)
                    Log.d("MoreOptionsActivity", "ipInfo: " + activity.ipInfo)
                    activity.launchActivity(ExploreMapActivity::class.java, bundle)
                }
                else
                {
                    AppUtils.showToast(activity.baseActivity!!.resources.getString(R.string.unable_set_location))
                }
            }
        }
        // Returning Unit satisfies the () -> Any signature; callers get no meaningful result.
        return Unit
    }
}
