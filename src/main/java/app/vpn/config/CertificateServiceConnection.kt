package app.vpn.config

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import de.blinkt.openvpn.api.ExternalCertificateProvider
import java.util.concurrent.BlockingQueue

/** Hands the bound external certificate provider to the waiting signer through [queue]. */
class CertificateServiceConnection(private val queue: BlockingQueue<Any>) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        queue.put(ExternalCertificateProvider.Stub.asInterface(service) ?: return)
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}
