package app.handlers

import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity

/**
 * Keeps a running sum and count, so the mean ping is totalPing / pingCount.
 */
suspend fun uptimeCoroutine(binding: MainActivity) {
    binding.totalPing += AppHelper.pingHost(AppHelper.getInstance()!!, binding.decryptedIpAddress)
    binding.pingCount++
}
