package app.handlers

import app.states.ErrorState
import app.states.IdleState
import app.states.LoadingState
import app.states.SuccessState
import app.states.UiState
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import com.google.firebase.sessions.FirebaseSessionsData
import com.google.firebase.sessions.SessionDatastoreImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import pk.farimarwat.speedtest.models.STProvider
import pk.farimarwat.speedtest.models.STServer

/**
 * Handles three streams by kind: 0 is UI state for MainActivity, 1 is installed apps for
 * SplitTunnelingActivity, anything else is session data. A mismatched type throws
 * ClassCastException.
 */
class FlowCollectorDispatcher(val target: Any, val kind: Int) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        val uiState = value as UiState
        // Loading and error states are ignored, idle does nothing, and any other unknown state
        // throws.
        if (uiState !is LoadingState && uiState !is ErrorState) {
          if (uiState is SuccessState) {
            val activity = target as MainActivity
            val provider: STProvider? = activity.mViewModel.provider.value
            if (provider != null) {
              activity.provider = provider
            }
            val servers = uiState.servers as MutableList<STServer>
            activity.mViewModel.servers = servers
            // An empty server list leaves settings unchanged; otherwise the first server becomes
            // the selected one.
            if (servers.isNotEmpty()) {
              val server = servers.first()
              activity.mViewModel.settings.value = server
            }
          } else if (uiState != IdleState) {
            throw NoWhenBranchMatchedException()
          }
        }
      }
      1 -> {
        val appInfo = value as AppInfo
        val activity = target as SplitTunnelingActivity
        var foundApp: AppInfo? = null
        val iterator = activity.appList.iterator()
        while (iterator.hasNext()) {
          val currentApp = iterator.next()
          // Matches by package name, and the first match wins.
          if (currentApp.packageName == appInfo.packageName) {
            foundApp = currentApp
            break
          }
        }
        withContext(Dispatchers.Main, SplitAppInserter(foundApp, activity, appInfo))
      }
      else -> {
        val firebaseSessionsData = value as FirebaseSessionsData
        (target as SessionDatastoreImpl).d.set(firebaseSessionsData)
      }
    }
  }
}
