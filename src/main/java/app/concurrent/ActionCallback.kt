package app.concurrent

/** Told when the user takes the action. */
interface ActionCallback {
    fun onAction()
}
