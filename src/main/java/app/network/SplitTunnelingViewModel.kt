package app.network

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** The split-tunnel screen's view model: gives the installed-apps loader its context. */
class SplitTunnelingViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()
}
