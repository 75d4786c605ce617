package app.support

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import app.concurrent.AppHelper
import app.concurrent.ConsentCallback
import app.splash.SplashAdCallback
import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.soldemex.proxy.secure.privatevpn.R
import com.google.android.gms.ads.MobileAds

/**
 * Waits for a UMP consent form to be dismissed, then applies consent through
 * AnalyticsConsentUpdater and runs the stored callback. The constructor used sets the mode: 0 for
 * an Activity with a ConsentCallback, 1 for a FragmentActivity with a SplashAdCallback. On a form
 * error both modes deny all four signals; without one they defer to canRequestAds. Mode 0 also
 * shows an error toast on failure. Mode 1 initializes MobileAds on success and clears the
 * updater's initialized flag. In both modes onDone runs last, whether or not the form failed.
 */
class ConsentFormHandler : ConsentForm.OnConsentFormDismissedListener {
    @JvmField
    val mode: Int

    @JvmField
    val activity: Activity

    @JvmField
    val consentUpdater: AnalyticsConsentUpdater

    /**
     * Holds either callback type; execute is the only call made on it.
     */
    @JvmField
    val onDone: Callback

    constructor(
        activity: Activity,
        consentUpdater: AnalyticsConsentUpdater,
        onDone: ConsentCallback
    ) {
        this.mode = 0
        this.activity = activity
        this.consentUpdater = consentUpdater
        this.onDone = onDone
    }

    constructor(
        consentUpdater: AnalyticsConsentUpdater,
        activity: FragmentActivity,
        onDone: SplashAdCallback
    ) {
        this.mode = 1
        this.consentUpdater = consentUpdater
        this.activity = activity
        this.onDone = onDone
    }

    override fun onConsentFormDismissed(formError: FormError?) {
        when (this.mode) {
            0 -> {
                if (formError != null) {
                    Log.e("Privacy Options Error", "${formError.errorCode}, ${formError.message}")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.showToast(activity, activity.getString(R.string.unknown_error_occurred))
                    consentUpdater.applyConsent(false, false, false, false)
                } else {
                    consentUpdater.applyConsent(null, null, null, null)
                }
                onDone.execute()
            }
            else -> {
                if (formError != null) {
                    Log.e("Consent Failed", "${formError.errorCode}, ${formError.message}")
                    consentUpdater.applyConsent(false, false, false, false)
                } else {
                    consentUpdater.applyConsent(null, null, null, null)
                    // Ads are initialized only when the form closed without error. After an error,
                    // MobileAds is not started here.
                    MobileAds.initialize(activity.applicationContext)
                }
                consentUpdater.initialized = false
                onDone.execute()
            }
        }
    }
}
