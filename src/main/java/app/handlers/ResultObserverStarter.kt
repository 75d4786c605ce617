package app.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class ResultObserverStarter(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Registers a lifecycle-bound observer and returns at once; each selected server goes to
    // MainResultHandler.
    (activity.viewModel.selectedServer.value as LiveData<Any?>)
      .observe(activity, Observer(MainResultHandler(activity, 2)))
  }
}
