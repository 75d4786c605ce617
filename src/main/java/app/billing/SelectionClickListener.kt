/*
 * Handles a tap on one option in the bottom sheet. It recolors the chosen TextView and gives it
 * the top icon that matches its place in textViews. After 500 ms it closes the sheet through
 * AdDialogManager and runs the AppHelper callback.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.R

class SelectionClickListener(
    private val selectedTextView: TextView,
    private val dialogManager: AdDialogManager,
    private val drawableResIds: List<Int>,
    private val textViews: List<TextView>,
    callback: AppHelper
) : View.OnClickListener {
    private val callback: AppHelper = callback

    override fun onClick(v: View) {
        // The dialog manager's activity must be set; if it is null, this !! throws.
        val activity = dialogManager.activity!!

        val defaultColor = ContextCompat.getColor(activity, R.color.background_lots)
        selectedTextView.setTextColor(defaultColor)

        // drawableResIds runs parallel to textViews, so the third text view takes the third id. If
        // selectedTextView is not in the list, indexOf returns -1 and the lookup throws.
        val index = textViews.indexOf(selectedTextView)
        val drawableId = drawableResIds[index]
        selectedTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(activity, drawableId),
            null,
            null
        )

        // The 500 ms delay lets the new color and icon show before the sheet closes and the
        // callback runs.
        Handler(Looper.getMainLooper()).postDelayed({
            dialogManager.dismissBottomSheet()
            callback.onAction()
        }, 500)
    }
}
