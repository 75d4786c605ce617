package app.billing

import android.view.View

/** A dialog's close button: dismisses the manager's dialogs. */
class DialogCloseClickListener(
    val dialogManager: AdDialogManager,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialogManager.dismissAlertDialog()
        dialogManager.dismissBottomSheet()
    }
}
