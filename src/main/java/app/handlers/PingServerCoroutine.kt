package app.handlers

import android.util.Log
import app.concurrent.AppHelper
import app.util.AppUtils
import app.binding.PlayerControlsBinding
import app.billing.SignalStrength
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil

/**
 * Decrypts the server address, shows it, and picks a signal icon from its ping.
 */
suspend fun pingServerCoroutine(ipAddress: String,binding: PlayerControlsBinding){
        // Decrypt the IP address
        val decryptedIp = AESEncryptionUtil.decrypt(ipAddress)

        // Log the decrypted IP address
        Log.d("ab_ad_firebase", "setupParams: Decrypted IP address: $decryptedIp")

        // Ping the decrypted IP address
        val ping = AppHelper.pingHost(AppHelper.getInstance()!!, decryptedIp)

        // Log the calculated ping value
        Log.d("ab_ad_firebase", "setupParams: Calculated ping: $ping ms")

        // Set the decrypted IP address to the UI
        binding.serverIpText.text = decryptedIp

        // Which icon is shown follows the ping thresholds inside AppUtils.getSignalStrength.
        val signalStrength = AppUtils.getSignalStrength(ping)

        // Log the signal strength category based on the ping
        Log.d("ab_ad_firebase", "setupParams: Signal strength category: $signalStrength")

        // Determine the image resource based on the signal strength category
        val imageResId = when (signalStrength) {
            SignalStrength.EXCELLENT -> R.drawable.ic_signal_like
            SignalStrength.TWO_BARS -> R.drawable.ic_signal_two
            SignalStrength.THREE_BARS -> R.drawable.ic_signal_three
            SignalStrength.FOUR_BARS -> R.drawable.ic_signal_full
        }

        // Set the ping image drawable in the UI
        binding.signalImage.setImageResource(imageResId)
    }
