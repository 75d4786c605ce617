/*
 * Runs NotificationServiceExtension against a hand-built OneSignal event and checks what reaches
 * Robolectric's shadow NotificationManager. Push acts as both the received event and its
 * notification. deliver() calls the extension and then posts unless preventDefault() was called,
 * so a push the extension drops never reaches the manager. Tests use Idle.until for posts that can
 * finish after deliver() returns. They tap a posted notification by firing its content intent and
 * building the NotificationHandler activity that it starts. Before each test the AppHelper
 * instance is cleared and both activity counters are set to zero, so no activity counts as alive.
 */
package com.soldemex.proxy.secure.privatevpn.pushnotificationhandler

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.concurrent.AppHelper
import app.notification.NotificationModel
import app.support.ActivityLifecycleTracker
import com.onesignal.notifications.IDisplayableMutableNotification
import com.onesignal.notifications.INotificationReceivedEvent
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.NotificationHandler
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A received push is dropped or posted with the app's own view; tapping it opens its link or the app. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceExtensionTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val manager = ctx.getSystemService(NotificationManager::class.java)
    private val posted get() = shadowOf(manager).allNotifications
    /**
     * A PNG given as a data URI, used where an image must load. The path /no/such/icon.png is the
     * failing case.
     */
    private val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="

    /**
     * The OneSignal side as its docs describe it: when onNotificationReceived returns, the notification is shown
     * unless preventDefault() was called; display() posts it once, with the extender applied.
     */
    private inner class Push(private val data: JSONObject) : INotificationReceivedEvent, IDisplayableMutableNotification {
        var prevented = false
        var shown = false
        /**
         * Holds the extender that the extension sets. display() applies it to the builder, which
         * is how the custom view and the big-picture style reach the posted notification.
         */
        private var ext: NotificationCompat.Extender? = null
        override fun getContext(): Context = ctx
        override fun getNotification(): IDisplayableMutableNotification = this
        override fun preventDefault() { prevented = true }
        override fun getTitle() = "Title"
        override fun getBody() = "Body"
        override fun getAdditionalData() = data
        override fun setExtender(extender: NotificationCompat.Extender) { ext = extender }
        override fun display() {
            // The guard keeps each push to one post, even if the extension has already called
            // display() before deliver() does.
            if (shown) return
            shown = true
            val builder = NotificationCompat.Builder(ctx, "push").setSmallIcon(R.drawable.ic_back).setContentTitle(title).setContentText(body)
            ext?.extend(builder)
            // The id is one more than the number already posted, so no push replaces an earlier
            // one. For example, with two posts already shown, the third push is posted with id 3.
            manager.notify(posted.size + 1, builder.build())
        }

        fun deliver() {
            NotificationServiceExtension().onNotificationReceived(this)
            if (!prevented) display()
        }
    }

    @Before
    fun noActivityAlive() {
        AppHelper.instance = null
        ActivityLifecycleTracker.createdCount = 0
        ActivityLifecycleTracker.destroyedCount = 0
    }

    /** Sends the posted notification's content intent and runs the activity it starts. */
    private fun tap(notification: Notification): NotificationHandler {
        notification.contentIntent.send()
        // The shadow application records the intent that the PendingIntent started. Building the
        // activity from that intent runs NotificationHandler with exactly what the tap would
        // deliver.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(NotificationHandler::class.java, intent).setup().get()
    }

    @Test
    fun linkPushIsPostedWithItsOwnViewAndTapOpensTheLink() {
        Push(JSONObject().put("url", "https://example.com/offer").put("large_icon", png)).deliver()
        Idle.until { posted.isNotEmpty() }
        assertEquals(1, posted.size)
        assertEquals(R.layout.custom_notification, posted[0].contentView.layoutId)
        val handler = tap(posted[0])
        val opened = shadowOf(handler).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/offer", opened.dataString)
        // The handler finishes itself after forwarding, so it does not stay on screen.
        assertTrue(handler.isFinishing)
    }

    @Test
    fun pushesWithoutAWorkingImageAreStillPostedAndABigPictureIsShown() {
        Push(JSONObject().put("url", "https://example.com/a")).deliver() // no image
        Push(JSONObject().put("title", "Offer").put("large_icon", "/no/such/icon.png")).deliver() // the icon fails
        Push(JSONObject().put("url", "https://example.com/b").put("big_picture", png)).deliver()
        Idle.until { posted.size == 3 }
        assertTrue(posted.all { it.contentView.layoutId == R.layout.custom_notification })
        // Only the third push carries big_picture, so exactly one of the three is built with
        // BigPictureStyle. Its class name is what the platform stores as the template extra.
        assertEquals(1, posted.count { it.extras.getString(Notification.EXTRA_TEMPLATE) == Notification.BigPictureStyle::class.java.name })
    }

    @Test
    fun installedAppLinksAreDroppedAndPlainPushesWaitForTheAppToClose() {
        Push(JSONObject().put("url", "market://details?id=" + ctx.packageName)).deliver()
        // From here the counters show one activity created and none destroyed, which the extension
        // treats as the app being open.
        ActivityLifecycleTracker.createdCount = 1 // an activity is alive
        Push(JSONObject()).deliver()
        // Runs queued main-looper work, so a post waiting on the main thread would already appear
        // in the count below.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Zero covers both pushes: the market link to this app's own package was dropped, and the
        // plain push was held back while an activity was alive.
        assertEquals(0, posted.size)
        ActivityLifecycleTracker.destroyedCount = 1
        Push(JSONObject()).deliver()
        // With the created and destroyed counts equal, the plain push is posted at once, with no
        // wait needed.
        assertEquals(1, posted.size)
        // a tap on a push with its own view but no link hands its model to the start screen
        Push(JSONObject().put("title", "Offer").put("large_icon", png)).deliver()
        Idle.until { posted.size == 2 }
        // The plain push has no content intent, so the single notification with one is the
        // custom-view push.
        val handler = tap(posted.single { it.contentIntent != null })
        val start = shadowOf(handler).nextStartedActivity
        assertEquals(StartActivity::class.java.name, start.component!!.className)
        assertTrue(start.getBooleanExtra("key_from_notif", false))
        assertEquals(NotificationModel(""), start.getParcelableExtra("key_notif_model", NotificationModel::class.java))
        assertTrue(handler.isFinishing)
    }
}
