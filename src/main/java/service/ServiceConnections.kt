/*
 * Links MainActivity to the VPN service's internal control interface while bound.
 */
package service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import de.blinkt.openvpn.core.IOpenVPNServiceInternal

/** Connection to OpenVPNService: keeps its control interface in MainActivity.vpnService while bound. */
class ServiceConnections(private val activity: MainActivity, private val kind: Int) : ServiceConnection {
    /**
     * asInterface wraps the binder in an IPC proxy, or returns the local object when the service
     * runs in the same process.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        activity.vpnService = IOpenVPNServiceInternal.Stub.asInterface(service)
    }

    /**
     * Android calls this when the service's process goes away, not on unbind; clearing the field
     * stops callers from using a dead binder.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        activity.vpnService = null
    }
}
