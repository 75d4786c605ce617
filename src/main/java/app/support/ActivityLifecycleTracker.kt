package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import de.blinkt.openvpn.core.Global

/**
 * Keeps process-wide static references to the activity most recently created, started or resumed
 * and to the one most recently paused, along with counts of creations and destructions. Every
 * callback except onActivitySaveInstanceState returns at once for an activity whose simple class
 * name is NotificationOpeningActivity. Such an activity never becomes current or paused and never
 * moves either count. Other code reads the companion fields directly. onActivityDestroyed clears
 * any reference to the finished activity so the statics never keep it alive.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The match is on simpleName, which has no package, so a class with this name in any
        // package is excluded.
        if (activity.javaClass.simpleName == "NotificationOpeningActivity") return
        createdCount++
        currentActivity = activity
        Log.d("ab_lifecycleHandler", "onActivityCreated::" + activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity.javaClass.simpleName == "NotificationOpeningActivity") return
        // Starting an activity that already exists, such as one returned to via Back, makes it
        // current again without touching createdCount.
        currentActivity = activity
        Log.d("ab_lifecycleHandler", "onActivityStarted::" + activity.javaClass.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity.javaClass.simpleName == "NotificationOpeningActivity") return
        Global.serverChanged
        currentActivity = activity
        Log.d("ab_lifecycleHandler", "onActivityResumed::" + activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity.javaClass.simpleName == "NotificationOpeningActivity") return
        // Pausing does not clear currentActivity, so for a time both fields can point at the same
        // activity.
        pausedActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity.javaClass.simpleName == "NotificationOpeningActivity") return
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.javaClass.simpleName == "NotificationOpeningActivity") return
        destroyedCount++
        Log.d(
            "ab_lifecycleHandler",
            "onActivityDestroyed::" + currentActivity?.javaClass?.simpleName
        )
        // A reference to the destroyed activity is dropped so it doesn't outlive it. Equal counts
        // mean every tracked activity has been destroyed, and both references are dropped.
        if (currentActivity === activity) currentActivity = null
        if (pausedActivity === activity) pausedActivity = null
        if (createdCount == destroyedCount) {
            currentActivity = null
            pausedActivity = null
        }
    }

    companion object {
        /**
         * Incremented only for tracked creations. If 3 have been created and 3 destroyed,
         * onActivityDestroyed treats the app as having no live tracked activity.
         */
        @JvmField
        var createdCount = 0

        @JvmField
        var destroyedCount = 0

        @JvmField
        var pausedActivity: Activity? = null

        /**
         * Null before the first tracked activity is created and after the activity it points at is
         * destroyed.
         */
        @JvmField
        var currentActivity: Activity? = null
    }
}
