package app.handlers

import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Launched on IO. Each emitted AppInfo goes to the kind-1 dispatcher,
 * which switches to Main to insert it.
 */
class InstalledAppsLoader(val activity: SplitTunnelingActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val flow: Flow<AppInfo> = flow { with(app.network.InstalledAppsLoader(activity.viewModel)) { collectApps() } }
    flow.collect(
        FlowCollectorDispatcher(
          activity, 1
        )
    )
  }
}
