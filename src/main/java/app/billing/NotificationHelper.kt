/*
 * Builds and posts the VPN status notification in a single call, first creating its low-importance
 * channel on Android O and later. A tap on the notification opens StartActivity with key_from_vpn
 * set to true.
 */
package app.billing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity

/** Posts the VPN status notification (id 110011); a tap reopens the app with key_from_vpn. */
object NotificationHelper {
    private const val CHANNEL_ID = "vpn_status"
    /**
     * The id is fixed, so each call replaces the previous status notification instead of adding
     * another.
     */
    const val NOTIFICATION_ID = 110011

    @JvmStatic
    fun show(context: Context, title: String, text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one; the call only
            // updates its name.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW))
        }
        val intent = Intent(context, StartActivity::class.java).putExtra("key_from_vpn", true)
        // FLAG_UPDATE_CURRENT refreshes the extras of the existing pending intent with request
        // code 0, and FLAG_IMMUTABLE keeps it unmodifiable.
        val pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_power)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pending)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
