/*
 * Supplies a base activity whose onCreate, which subclasses cannot override, first stores the
 * usable screen width in dp under "AD_WIDTH" if none is stored yet. It then applies the stored
 * language selection, and only after that builds the content view and calls initViews and
 * loadData, in that order. Subclasses supply those three hooks. The launch helpers build explicit
 * intents with optional extras and report launch failures to Crashlytics instead of throwing. The
 * optional adManager is paused, reset and destroyed in step with the activity's lifecycle, and
 * PreferenceStore.instance is created on demand wherever it is read.
 */
package app.handlers

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.ads.AdManager
import app.remote.PreferenceStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale

abstract class BaseActivity : ComponentActivityBase() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException because
     * it is lateinit.
     */
    lateinit var baseActivity: BaseActivity
    /**
     * Stays null unless a subclass sets it; every lifecycle call uses a safe call, so null means
     * no ad work is done.
     */
    var adManager: AdManager? = null

    /**
     * Called only after the locale step in onCreate, and its result is passed straight to
     * setContentView.
     */
    abstract fun createContentView(): View
    abstract fun initViews()
    abstract fun loadData()

    fun launchActivity(
        target: Class<*>?,
        extras: Bundle?
    ) {
        // Any exception from building the intent or from startActivity is recorded and printed, so
        // the caller is never told whether the launch happened.
        try {
            val activityIntent = Intent(this, target)
            if (extras != null) {
                activityIntent.putExtras(extras)
            }
            startActivity(activityIntent)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }
    }

    fun launchForResult(
        launcher: ActivityResultLauncher<Intent>,
        target: Class<*>?
    ) {
        // Same path as the extras variant, with no extras attached.
        launchForResultWithExtras(launcher, target, null)
    }

    fun launchForResultWithExtras(
        launcher: ActivityResultLauncher<Intent>,
        target: Class<*>?,
        extras: Bundle?
    ) {
        try {
            val activityIntent = Intent(this, target)
            if (extras != null) {
                activityIntent.putExtras(extras)
            }
            launcher.launch(activityIntent)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity = this

        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // A stored 0 is both the default and the "not yet measured" marker, so the width is
        // measured only while the stored value is 0.
        if (PreferenceStore.instance!!.preferences.getInt("AD_WIDTH", 0) == 0) {
            val density = resources.displayMetrics.density
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                // On API 30 and above, the left and right system-bar insets are subtracted,
                // ignoring visibility so hidden bars still count. For example, a window 1080 px
                // wide with no side insets at density 2.75 gives 1080 / 2.75 = 392.7, which toInt
                // truncates to 392.
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                val widthPx = windowMetrics.bounds.width() - (insets.left + insets.right)
                val adWidth = (widthPx / density).toInt()
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                // putInt takes the value first and the key second.
                PreferenceStore.instance!!.putInt(adWidth, "AD_WIDTH")
            } else {
                @Suppress("deprecation")
                val display = windowManager.defaultDisplay
                val metrics = DisplayMetrics()
                @Suppress("deprecation")
                display.getMetrics(metrics)
                val widthPx = metrics.widthPixels
                val adWidth = (widthPx / density).toInt()
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!.putInt(adWidth, "AD_WIDTH")
            }
        }

        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // Falls back to "en" when no language has been saved.
        val storedLangCode = PreferenceStore.instance!!.preferences.getString("KEY_LANGUAGE_SELECTION", "en")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Uses the first application locale if one is set, otherwise the JVM default locale's
            // language.
            val currentLangCode = if (!AppCompatDelegate.getApplicationLocales().isEmpty) {
                AppCompatDelegate.getApplicationLocales().get(0)?.language
            } else {
                Locale.getDefault().language
            }
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            // On API 33 and above, a stored code that differs from the current application locale
            // is applied as the application locale. It then returns early, skipping the update and
            // re-save below.
            if (PreferenceStore.instance!!.preferences.getString("KEY_LANGUAGE_SELECTION", "en") != currentLangCode) {
                // A tag such as "fr" becomes a one-entry locale list applied app-wide.
                val localeList = LocaleListCompat.forLanguageTags(storedLangCode)
                AppCompatDelegate.setApplicationLocales(localeList)
                // Even on this early-return path, the content and hooks are still set up, so the
                // activity is usable.
                setContentView(createContentView())
                initViews()
                loadData()
                return
            }
        }

        // Reached below API 33, or when the stored code already matches the current one. It sets
        // the JVM default locale and this activity's resource configuration, then writes the same
        // code back to the store.
        if (storedLangCode != null) {
            val locale = Locale(storedLangCode)
            Locale.setDefault(locale)
            val configuration = resources.configuration
            configuration.setLocale(locale)
            @Suppress("deprecation")
            resources.updateConfiguration(configuration, resources.displayMetrics)
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            PreferenceStore.instance!!.putString("KEY_LANGUAGE_SELECTION", storedLangCode)
        }

        // Runs after the locale is applied, so strings loaded by the hooks come from the selected
        // language's resources.
        setContentView(createContentView())
        initViews()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; it is a no-op when no ad manager was set.
        adManager?.destroy()
    }

    override fun onPause() {
        super.onPause()
        adManager?.pause()
    }

    override fun onResume() {
        super.onResume()
        adManager?.let {
            try {
                // Before the banner resumes, the ad manager's failure counters and banner height
                // are reset to 0 and its destroy flag is cleared. Any exception is only printed.
                it.bannerFailureCount = 0
                it.bannerHeight = 0
                it.failureCount = 0
                it.destroy = false
                it.bannerAdView?.resume()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Instance state is not saved.
    final override fun onSaveInstanceState(outState: Bundle) {
    }
}
