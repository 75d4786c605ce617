/*
 * Feeds every serversState value into the kind-0 dispatcher. A StateFlow's collect never returns,
 * so only cancellation by the lifecycle block ends it.
 */
package app.handlers

import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ViewModelStateCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    (activity.viewModel.serversState.value as StateFlow<Any?>).collect(
      FlowCollectorDispatcher(
        activity, 0
      )
    )
  }
}
