package app.billing

import android.view.View
import app.callback.ClickCallback

/** A dialog button: dismisses the manager's dialogs, then runs the callback (kinds 1 and 2 the positive action). */
class DialogButtonClickListener(
    val callback: ClickCallback,
    val dialogManager: AdDialogManager,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialogManager.dismissAlertDialog()
        dialogManager.dismissBottomSheet()
        when (kind) {
            1, 2 -> callback.positiveClick()
            else -> callback.onActionClick()
        }
    }
}
