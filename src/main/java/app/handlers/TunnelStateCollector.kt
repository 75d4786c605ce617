/*
 * Each time MainActivity reaches STARTED, this registers a selected-server observer through
 * ResultObserverStarter. repeatOnLifecycle keeps it suspended until the activity is destroyed.
 */
package app.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class TunnelStateCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val owner = activity
    val starter = ResultObserverStarter(owner)
    owner.repeatOnLifecycle(
      Lifecycle.State.STARTED,
      starter
    )
  }
}
