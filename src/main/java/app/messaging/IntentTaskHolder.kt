package app.messaging

import android.content.Intent
import kotlinx.coroutines.CompletableDeferred

/** An intent being processed and the result completed when processing ends. */
class IntentTaskHolder(@JvmField val intent: Intent) {
    @JvmField
    val completionSource = CompletableDeferred<Any?>()
}
