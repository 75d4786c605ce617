package app.callback

/** A dialog's or a row's click callbacks. */
interface ClickCallback {
    fun onActionClick() {}
    fun positiveClick() {}
    fun onDismiss() {}
    fun onRetry() {}
}
