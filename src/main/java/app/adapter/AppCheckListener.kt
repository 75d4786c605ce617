/*
 * Handles a toggle of the switch on one split-tunneling app row. When the switch change counts as
 * a real toggle, it flips the item's selection and shows an update toast through AppHelper. It
 * then saves the choice on the activity's coroutine scope on the IO dispatcher and keeps that job
 * in the activity's selectedApps map.
 */
package app.adapter

import android.util.Log
import android.widget.CompoundButton
import app.concurrent.AppHelper
import app.handlers.saveAppSelection
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppCheckListener(val singleItem:AppInfo, val parent: AppListAdapter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Log.d("ab_Split", "onBindViewHolder: check: $isChecked")
        Log.d(
            "ab_Split",
            "onBindViewHolder: singleItem.isSelected: " + singleItem.isSelected
        )
        // The switch shows the inverse of isSelected, so the two are equal only after a real
        // toggle. Example: isSelected false shows the switch checked; unchecking gives isChecked
        // false, which matches, so isSelected becomes true.
        if (singleItem.isSelected == isChecked) {
            singleItem.isSelected = !isChecked

            val listener = this.parent.mSplitTunnelSelectionListener
            // The adapter's callback must be a SplitTunnelingActivity; any other callback makes
            // this cast throw.
            val activity = listener as SplitTunnelingActivity



            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            AppHelper.showToast( activity, activity.getString(R.string.split_tunnelingUpdated))

            Log.d("ab_Split", "currentSelectedIndex: ")
            val savingJob = activity.coroutineScope.launch(
                Dispatchers.IO,
            ) { activity.saveAppSelection(singleItem) }

            // The fixed key means each toggle replaces the stored job reference, and earlier jobs
            // are not cancelled here.
            activity.selectedApps["appSelectionChange"] = savingJob
        }
    }
}
