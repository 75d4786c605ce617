package app.tasks

import app.binding.ButtonPanelBinding
import app.concurrent.AppHelper
import app.splash.SplashFragment
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import com.google.android.material.motion.MaterialBackOrchestrator
import java.io.InputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import android.content.SharedPreferences
import android.util.Log
import android.view.inputmethod.InputMethodManager

/**
 * The value of kind picks the action, and target must have the type that branch casts to, or run()
 * throws ClassCastException.
 */
class DispatchTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val scheduler = target as ServerListActivity
                // Focus comes first because the soft keyboard is shown for the view that has
                // focus.
                scheduler.mActivityBinding.input.requestFocus()
                scheduler.getSystemService("input_method")
                    .let {
                        (it as InputMethodManager).showSoftInput(
                            scheduler.mActivityBinding.input,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
            }

            10 -> {
                val fragment = target as SplashFragment
                // Only while attached, since requireActivity() throws on a detached fragment.
                if (fragment.isAdded) {
                    // The shared helper is created on first use and then reused.
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.instance!!
                }
            }

            12 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            19 -> {
                val binding = target as ButtonPanelBinding
                // 0 is View.VISIBLE and 8 is View.GONE.
                binding.secondaryButton.setVisibility(0)
                binding.iconView.setVisibility(8)
            }
        }
    }
}
