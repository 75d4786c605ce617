/*
 * Applies values from two flows to an activity, choosing the handling by kind. For kind 0, only
 * Success changes anything: it copies the speed-test provider and the server list, then selects
 * the first server. Loading, Error and Idle are ignored, and any other result throws. For kind 1,
 * each emitted app is matched by package name against the saved appList, and the adapter insert
 * then runs on Main.
 */
package app.handlers

import androidx.lifecycle.MutableLiveData
import app.result.AppResult
import app.result.Error
import app.result.Idle
import app.result.Loading
import app.result.Success
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import pk.farimarwat.speedtest.models.STProvider
import pk.farimarwat.speedtest.models.STServer

/**
 * Handles two streams by kind: 0 is UI state for MainActivity, 1 is installed apps for
 * SplitTunnelingActivity. A mismatched type throws ClassCastException.
 */
class FlowCollectorDispatcher(val target: Any, val kind: Int) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        val uiState = value as AppResult
        if (uiState !is Loading && uiState !is Error) {
          if (uiState is Success) {
            val activity = target as MainActivity
            // speedTestProvider.value is itself a LiveData and is unwrapped once more. A null
            // provider keeps the activity's previous one.
            val provider: STProvider? = (activity.viewModel.speedTestProvider.value as MutableLiveData<*>).value as STProvider?
            if (provider != null) {
              activity.provider = provider
            }
            val servers = uiState.list as MutableList<STServer>
            activity.viewModel.servers = servers
            // An empty server list leaves selectedServer unchanged; otherwise the first server becomes
            // the selected one.
            if (servers.isNotEmpty()) {
              val server = servers.first()
              (activity.viewModel.selectedServer.value as MutableLiveData<Any?>).value = server
            }
          } else if (uiState != Idle) {
            // Reached only for an AppResult that is none of Loading, Error, Success or Idle.
            throw NoWhenBranchMatchedException()
          }
        }
      }
      1 -> {
        val appInfo = value as AppInfo
        val activity = target as SplitTunnelingActivity
        // The result stays null when no saved row has the same package name. SplitAppInserter then
        // inserts the newly emitted app instead.
        var foundApp: AppInfo? = null
        val iterator = activity.appList.iterator()
        while (iterator.hasNext()) {
          val currentApp = iterator.next()
          if (currentApp.packageName == appInfo.packageName) {
            foundApp = currentApp
            break
          }
        }
        withContext(Dispatchers.Main, SplitAppInserter(foundApp, activity, appInfo))
      }
    }
  }
}
