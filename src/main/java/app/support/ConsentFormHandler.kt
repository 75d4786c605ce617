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
 * Result handler for a consent form. mode is fixed by the constructor used: 0 for the
 * Activity/ConsentCallback path, 1 for the FragmentActivity/SplashAdCallback path.
 */
class ConsentFormHandler : ConsentForm.OnConsentFormDismissedListener {
    @JvmField
    val mode: Int

    @JvmField
    val activity: Activity

    @JvmField
    val callback: AnalyticsConsentUpdater

    @JvmField
    val consentForm: Callback

    constructor(
        activity: Activity,
        callback: AnalyticsConsentUpdater,
        consentForm: ConsentCallback
    ) {
        this.mode = 0
        this.activity = activity
        this.callback = callback
        this.consentForm = consentForm
    }

    constructor(
        callback: AnalyticsConsentUpdater,
        activity: FragmentActivity,
        consentForm: SplashAdCallback
    ) {
        this.mode = 1
        this.callback = callback
        this.activity = activity
        this.consentForm = consentForm
    }

    /**
     * A null formError means the form completed without an error.
     */
    override fun onConsentFormDismissed(formError: FormError?) {
        when (this.mode) {
            0 -> {
                val cB = callback
                if (formError != null) {
                    Log.e("Privacy Options Error", "${formError.errorCode}, ${formError.message}")
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    AppHelper.showToast(activity, activity.getString(R.string.unknown_error_occurred))
                    cB.applyConsent(false, false, false, false)
                } else {
                    cB.applyConsent(null, null, null, null)
                }
                // Called whether or not there was an error, so the caller always moves on.
                consentForm.execute()
            }
            else -> {
                val cB = callback
                if (formError != null) {
                    Log.e("Consent Failed", "${formError.errorCode}, ${formError.message}")
                    cB.applyConsent(false, false, false, false)
                } else {
                    cB.applyConsent(null, null, null, null)
                    // The Mobile Ads SDK is initialized here only on success; after an error this
                    // path skips it.
                    MobileAds.initialize(activity.applicationContext)
                }
                // Only mode 1 clears the updater's initialized flag.
                cB.initialized = false
                consentForm.execute()
            }
        }
    }
}
