/*
 * Decrypts a server's stored address, pings it through AppHelper, and then switches to the main
 * dispatcher to write the result into the row's subtitle. The holder must be a ServerViewHolder.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun serverPingCoroutine(serverData: ServerData, holder: RecyclerView.ViewHolder) {
    if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
    val helper = AppHelper.instance!!
    val ip = AESEncryptionUtil.decrypt(serverData.ipaddress)
    val pingResult = AppHelper.pingHost(helper, ip)
    // View changes must run on Main. A ping result of -2 shows "N/A", and any other value fills
    // the label_ping string.
    withContext(Dispatchers.Main) {
        (holder as ServerViewHolder).binding.subtitleText.text =
            if (pingResult.toInt() == -2) "N/A" else holder.binding.subtitleText.context.resources.getString(R.string.label_ping, pingResult)
    }
}
