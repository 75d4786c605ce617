package app.billing

/** Told when a full-screen ad was dismissed. */
interface AdDismissListener {
    fun onAdDismissed()
}
