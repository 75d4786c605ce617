package app.database

import app.common.StatusResult

/** Receives a status result. */
fun interface StatusListener {
    fun onStatus(result: StatusResult?)
}
