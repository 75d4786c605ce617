/*
 * Waits delayMillis, then runs checkTasksCoroutine once on the main dispatcher, where the fragment
 * and ads are touched.
 */
package app.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedNavigationCoroutine(delayMillis: Long, fragment: SplashFragment) {
    delay(delayMillis)

    withContext(Dispatchers.Main) {
        checkTasksCoroutine(fragment)
    }
}
