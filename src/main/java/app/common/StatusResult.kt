package app.common

/** A status value handed to a [app.database.StatusListener]. */
class StatusResult(@JvmField val status: Any?)
