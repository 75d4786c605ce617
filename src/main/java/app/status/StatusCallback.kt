package app.status

import app.common.StatusResult

/** Told when a status operation completes, fails or yields a result. */
interface StatusCallback {
    fun onComplete()
    fun onError(message: String?)
    fun onResult(result: StatusResult?)
}
