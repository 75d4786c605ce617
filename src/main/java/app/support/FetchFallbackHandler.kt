package app.support

/** Told once Remote Config values are loaded (RemoteConfigManager.fallbackHandler). */
fun interface FetchFallbackHandler {
    fun onConfigLoaded()
}
