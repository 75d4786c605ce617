/*
 * Adds one ping of the decrypted server address to totalPing and increments pingCount alongside
 * it.
 */
package app.handlers

import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity

suspend fun uptimeCoroutine(activity: MainActivity) {
    activity.totalPing += AppHelper.pingHost(AppHelper.getInstance()!!, activity.decryptedIpAddress)
    activity.pingCount++
}
