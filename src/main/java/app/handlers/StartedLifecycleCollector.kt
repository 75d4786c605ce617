/*
 * Collects the view model's server state each time MainActivity reaches STARTED. repeatOnLifecycle
 * cancels this on stop, restarts it on start and suspends until destruction.
 */
package app.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class StartedLifecycleCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val owner = activity
    val collector = ViewModelStateCollector(owner)
    owner.repeatOnLifecycle(
      Lifecycle.State.STARTED,
      collector
    )
  }
}
