/*
 * Handles incoming OneSignal pushes by suppressing automatic display and deciding itself whether
 * and how to show each one. onNotificationReceived resets the shared fields and reads the title,
 * body and optional additional data. It then either returns silently, shows the stock
 * notification, or builds a custom RemoteViews layout. With image URLs, Glide loads the large icon
 * and then the big picture one after the other, and only the final callback calls
 * displayCustomView, which attaches the layout, style and tap intent before display. All steps
 * share the instance fields, so mNotificationReceivedEvent and context must be set before
 * buildCustomView runs.
 */
package com.soldemex.proxy.secure.privatevpn.pushnotificationhandler

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.NotificationHandler

import app.concurrent.AppHelper
import app.notification.NotificationModel
import app.support.ActivityLifecycleTracker
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension

class NotificationServiceExtension : INotificationServiceExtension {
    private var title = ""
    private var body = ""
    private var url = ""
    private var largeIconUrl = ""
    private var bigPictureUrl = ""
    /**
     * Held as a field because displayCustomView runs later from Glide callbacks and needs the same
     * event.
     */
    private lateinit var mNotificationReceivedEvent: INotificationReceivedEvent
    private var remoteViews: RemoteViews? = null
    private var largeIconBitmap: Bitmap? = null
    private var bigPictureBitmap: Bitmap? = null
    private var context: Context? = null

    override fun onNotificationReceived(event: INotificationReceivedEvent) {

        context = event.context
        var dataTitle = ""
        // The per-push fields are cleared first so that values from an earlier push cannot leak
        // into this one.
        bigPictureBitmap = null
        bigPictureUrl = ""
        largeIconUrl = ""
        url = ""
        body = ""
        title = ""
        mNotificationReceivedEvent = event
        // The notification is displayed by this extension itself (display() below), not automatically.
        event.preventDefault()
        val additionalData = event.notification.additionalData
        // Both title and body must be non-null here; a null value makes the not-null assertion
        // throw.
        title = mNotificationReceivedEvent.notification.title!!
        body = mNotificationReceivedEvent.notification.body!!


        if (additionalData != null && additionalData.length() > 0) {

            // Missing keys fall back to empty strings, which the checks below treat as absent.
            url = additionalData.optString("url", "")
            dataTitle = additionalData.optString("title", "")
            largeIconUrl = additionalData.optString("large_icon", "")
            bigPictureUrl = additionalData.optString("big_picture", "")

        }
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("market://details?id=")) {
                buildCustomView()
            } else {
                val urlParts = url.split("=")
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                // No custom view when the linked app is already installed
                if (context != null && !TextUtils.isEmpty(urlParts[1])) {
                    try {
                        context?.packageManager?.getPackageInfo(urlParts[1], PackageManager.GET_ACTIVITIES)
                        // The package exists, so the method ends without displaying anything,
                        // because default display was already prevented.
                        return
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }



                buildCustomView()
            }
        } else if (!TextUtils.isEmpty(dataTitle)) {


            buildCustomView()
        } else {


            // Without a link or a data title, the stock notification is shown only when the
            // tracker's created count does not exceed its destroyed count; otherwise the push is
            // not shown.
            if (ActivityLifecycleTracker.createdCount <= ActivityLifecycleTracker.destroyedCount || !TextUtils.isEmpty(
                    url
                )
            ) {
                mNotificationReceivedEvent.notification.display()
            }
        }
    }

    /**
     * With an image URL, display happens in the Glide callback; with neither, it happens here.
     */
    private fun buildCustomView() {
        val packageName = context!!.packageName
        remoteViews = RemoteViews(packageName, R.layout.custom_notification)
        remoteViews!!.setTextViewText(R.id.Notification_Title, title)
        remoteViews!!.setTextViewText(R.id.Notification_Message, body)

        // The large icon takes precedence; the big picture is loaded after it, from the Glide
        // callback.
        if (!TextUtils.isEmpty(largeIconUrl)) {
            loadBitmap(largeIconUrl, true)
        } else if (!TextUtils.isEmpty(bigPictureUrl)) {
            loadBitmap(bigPictureUrl, false)
        } else {
            displayCustomView()
        }
    }

    private fun loadBitmap(url: String, isLargeIcon: Boolean) {
        Glide.with(context!!)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (isLargeIcon) {
                        largeIconBitmap = resource
                        remoteViews?.setImageViewBitmap(R.id.Notification_Icon, resource)
                    } else {
                        bigPictureBitmap = resource
                    }
                    // After the large icon, a pending big picture is fetched next, so display
                    // happens once, after both attempts.
                    if (isLargeIcon && bigPictureUrl.isNotEmpty()) {
                        loadBitmap(bigPictureUrl, false)
                    } else {
                        displayCustomView()
                    }
                }

                // A failed image is left out: the chain goes on and the push is still shown.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (isLargeIcon && bigPictureUrl.isNotEmpty()) loadBitmap(bigPictureUrl, false) else displayCustomView()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun displayCustomView() {
        val notification = mNotificationReceivedEvent.notification
        // A tap opens NotificationHandler with this push's link; a loaded big picture shows expanded.
        val pushUrl = this@NotificationServiceExtension.url
        val openIntent = Intent(context!!, NotificationHandler::class.java).putExtra("key_from", "pushNotif")
            .putExtra("key_notif_model", NotificationModel(pushUrl))
        // setContent replaces the standard layout with the RemoteViews built in buildCustomView;
        // when no big picture loaded, setStyle receives null.
        notification.setExtender(NotificationCompat.Extender { builder: NotificationCompat.Builder ->
            builder
                .setContent(remoteViews)
                .setStyle(bigPictureBitmap?.let { NotificationCompat.BigPictureStyle().bigPicture(it) })
                .setContentIntent(PendingIntent.getActivity(context!!, pushUrl.hashCode(), openIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        })
        notification.display()
    }
}
