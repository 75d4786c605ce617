package callbacks

import android.os.Handler
import android.os.Looper
import app.support.RemoteConfigManager
import app.vpn.config.VpnConfigBase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Kind 27: the Remote Config fetch finished; the values are loaded and the waiting screen is told on the main thread. */
class NativeAdCallback(val target: Any, val kind: Int) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        val manager = target as RemoteConfigManager
        VpnConfigBase.loadRemoteSettings(manager.remoteConfig!!)
        manager.fetchDone = true
        Handler(Looper.getMainLooper()).post { RemoteConfigManager.fallbackHandler?.onConfigLoaded() }
    }
}
