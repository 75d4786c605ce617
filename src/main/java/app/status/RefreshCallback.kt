package app.status

/** Asked to refresh. */
interface RefreshCallback {
    fun onRefresh()
}
