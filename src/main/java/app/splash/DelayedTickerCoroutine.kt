/*
 * Waits delayMillis, then runs textTickerCoroutine once on the main dispatcher, since it sets
 * TextView text.
 */
package app.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedTickerCoroutine(delayMillis: Long, splashFragment: SplashFragment) {
    delay(delayMillis)

    withContext(Dispatchers.Main) {
        textTickerCoroutine(splashFragment)
    }
}
