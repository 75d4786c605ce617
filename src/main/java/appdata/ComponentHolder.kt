package appdata

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.support.SystemDialogReceiver

/** Holds the system-dialog (home / recent apps) receiver the main screen registers on the application. */
class ComponentHolder(val owner: Context) {
    val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    val receiver: SystemDialogReceiver? = SystemDialogReceiver()
}
