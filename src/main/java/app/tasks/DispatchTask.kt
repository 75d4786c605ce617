/*
 * Runs one of many small deferred actions, picked by an integer kind and applied to a target that
 * must be of the type that branch casts it to, or a ClassCastException is thrown. The branches
 * enqueue a callback, flush changed user-metadata keys, show the soft keyboard, toggle panel
 * views, persist a queue to SharedPreferences and end a timed-out intent task. Any kind without
 * its own branch, such as 1 or 2, ends in the intent-timeout branch.
 */
package app.tasks

import app.ads.NativeAdCallback
import app.concurrent.TaskQueue
import app.dispatch.UserMetadataHolder
import app.binding.ButtonPanelBinding
import app.deferred.ScheduledAction
import app.events.ProcessEventHandler
import app.concurrent.AppHelper
import app.io.StreamUtils
import app.keys.KeyValueMap
import app.messaging.IntentTaskHolder
import app.prefs.PersistedQueue
import app.splash.SplashFragment
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.io.InputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

class DispatchTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The job's executor must be a TaskQueue, and the callback wraps the job itself
                // with kind 4.
                val holder = target as ScheduledJob
                (holder.executor as TaskQueue).enqueue(NativeAdCallback(holder, 4))
            }

            3 -> {
                val holder = target as UserMetadataHolder
                (holder.pendingWrite as AtomicReference<Any?>).set(null)
                // Take a snapshot of the keys only when they changed, and clear the mark.
                val keysAndValues: Map<String, String>? = synchronized(holder) {
                    val reference = holder.markedKeys as AtomicMarkableReference<KeyValueMap>
                    // When the mark is unset, the result is null and the metadata write below is
                    // skipped.
                    if (reference.isMarked) {
                        val current: KeyValueMap = reference.getReference()
                        // The copy is made under the map's own lock and wrapped unmodifiable, so
                        // later edits to keyValues cannot alter what is written; clearing the mark
                        // afterwards makes a second run with no new changes write nothing.
                        synchronized(current) { Collections.unmodifiableMap(HashMap(current.keyValues)) }
                            .also { reference.set(reference.getReference(), false) }
                    } else null
                }
                if (keysAndValues != null) {
                    val metadata = holder.userMetadata as UserMetadata
                    metadata.a.h(metadata.c, keysAndValues, holder.internalFlag)
                }
            }

            4 -> {
                val activity = target as ServerListActivity
                // showSoftInput acts on a view that has focus, so focus is requested first.
                activity.mActivityBinding.input.requestFocus()
                // A null system service makes the cast below throw.
                activity.getSystemService("input_method")
                    .let {
                        (it as InputMethodManager).showSoftInput(
                            activity.mActivityBinding.input,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
            }

            10 -> {
                val fragment = target as SplashFragment
                // Only while the fragment is attached is the shared AppHelper created if it is
                // absent; the value of the last expression is discarded.
                if (fragment.isAdded) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.instance!!
                }
            }

            12 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            15 -> ScheduledAction.perform(target as ScheduledAction<*>)
            17 -> StreamUtils.closeQuietly(target as InputStream)
            18 -> (target as ProcessEventHandler).handle()
            19 -> {
                val binding = target as ButtonPanelBinding
                binding.positiveButton.setVisibility(View.VISIBLE)
                // The positive button takes the place of the ad image in the same panel.
                binding.adImage.setVisibility(View.GONE)
            }
            20 -> {
                val holder = target as PersistedQueue
                // Holding the deque's lock keeps the items from changing while they are joined and
                // committed.
                synchronized(holder.items as ArrayDeque<*>) {
                    val editor = (holder.prefs as SharedPreferences).edit()
                    val key = holder.key as String
                    // Every item is written followed by the separator, the last one included.
                    val builder = StringBuilder()
                    for (item in holder.items as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(holder.separator as String)
                    }
                    // For items a and b with separator comma, the stored string is "a,b,"; commit
                    // writes synchronously and its result is ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            else -> {
                val holder = target as IntentTaskHolder
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${holder.intent.action} finishing.")
                // Completing the source with null ends the wait for this intent after the warning
                // is logged.
                holder.completionSource.complete(null)
            }
        }
    }
}
