/*
 * Acts as a short-lived trampoline for push-notification taps. It reads the source tag and a
 * NotificationModel from the intent extras. It then either opens the model's URL through AppHelper
 * or starts StartActivity with the model attached. It finishes itself on every path.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Window
import androidx.core.os.BundleCompat
import app.concurrent.AppHelper
import app.notification.NotificationModel

class NotificationHandler : Activity() {
    /**
     * Stays empty unless the intent carries extras, so a non-empty value also means bundleExtra is
     * non-null, which the !! below relies on.
     */
    var from: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val bundleExtra = intent.extras
        if (bundleExtra != null) {
            from = bundleExtra.getString("key_from", "")
            bundleExtra.getString("key_action", "")
        }

        // Only intents tagged "pushNotif" are handled; any other or missing tag goes straight to
        // finish.
        if (!TextUtils.isEmpty(from) && from == "pushNotif") {
            val notifModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat.getParcelable(bundleExtra!!, "key_notif_model", NotificationModel::class.java)
                } else {
                    bundleExtra!!.getParcelable<Parcelable>("key_notif_model") as? NotificationModel
                }
            if (notifModel != null) {
                val url = notifModel.url
                // A non-empty URL is opened directly. Otherwise StartActivity receives
                // key_from_notif set to true along with the same model.
                if (!TextUtils.isEmpty(url)) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.openLink(this, url)
                } else {
                    val startIntent = Intent(this, StartActivity::class.java)
                    val startExtras = Bundle()
                    startExtras.putBoolean("key_from_notif", true)
                    startExtras.putParcelable("key_notif_model", notifModel)
                    startIntent.putExtras(startExtras)
                    startActivity(startIntent)
                }
            }
        }

        // Reached on every path, including when the model is missing, so this activity does not
        // stay on screen.
        finish()
    }
}
