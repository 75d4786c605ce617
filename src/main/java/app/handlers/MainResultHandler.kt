/*
 * Receives one untyped result and applies it to the main activity, with resultType choosing how
 * the data is read. Type 0 stores IP info, type 1 runs the in-app review flow, and any other type
 * takes a speed-test server as the current config.
 */
package app.handlers

import android.util.Log
import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity
import com.soldemex.proxy.secure.privatevpn.model.IpInfo
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import pk.farimarwat.speedtest.models.STServer

class MainResultHandler(
    private val activity: MainActivity,
    private val resultType: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (resultType) {
            // A non-null value of another type throws ClassCastException at the cast; null is
            // stored as is.
            0 -> {
                // IP info result
                val ipInfoResult = data as IpInfo?
                activity.ipInfo = ipInfoResult
                // Set even when the IP info is null.
                activity.isVpnStarted = true
                Log.d("ab_lltag", "ipInfo: data fetched")
            }
            1 -> {
                // Review result
                val result = data as ReviewInfo?
                if (result != null) {
                    val manager = ReviewManagerFactory.create(activity)
                    val flow = manager.launchReviewFlow(activity, result)
                    // Both outcomes mark the review as submitted.
                    flow.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            AppHelper.setReviewSubmitted(true)
                        } else {
                            AppHelper.setReviewSubmitted(true)
                        }
                    }
                } else {
                    Log.d("ReviewFlow", "Review flow not available.")
                }
            }
            else -> {
                // Server result
                val serverResult = data as STServer?
                if (serverResult != null) {
                    // A null server leaves the current server and config unchanged.
                    activity.server = serverResult
                    activity.currentConfig = serverResult.url.toString()
                }
            }
        }
    }
}
