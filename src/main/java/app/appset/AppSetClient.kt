package app.appset

/** The app set ID client; [localClient] answers when the service cannot. */
class AppSetClient(@JvmField val localClient: Any?)
