package app.support

import common.ConsentMapping
import results.SubscriptionResult
import android.os.Bundle
import com.google.android.gms.internal.measurement.t0_2
import com.google.firebase.analytics.FirebaseAnalytics
import de.blinkt.openvpn.core.Global
import consent.ConsentStore

/**
 * Sends the four Google consent signals (ad storage, analytics storage, ad user data, ad
 * personalization) to Firebase Analytics.
 */
class AnalyticsConsentUpdater {

    /**
     * Apply consent settings (null = use default from ConsentStore)
     */
    fun applyConsent(
        adStorage: Boolean?,
        analyticsStorage: Boolean?,
        adUserData: Boolean?,
        adPersonalization: Boolean?
    ) {
        // Fallback to ConsentStore if not provided
        var adStorageFinal = adStorage ?: consentStore!!.isGranted
        // consentStore must be set before any argument is null. Every null falls back to the same
        // isGranted value, so applyConsent(null, null, null, null) grants all four or denies all
        // four together.
        var analyticsFinal = analyticsStorage ?: consentStore!!.isGranted
        var adDataFinal = adUserData ?: consentStore!!.isGranted
        var adPersonalizationFinal = adPersonalization ?: consentStore!!.isGranted

        // Build mapping for analytics
        val mapping = ConsentMapping.build(
            SubscriptionResult(
                FirebaseAnalytics.ConsentType.AD_STORAGE,
                if (adStorageFinal) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            ),
            SubscriptionResult(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,
                if (analyticsFinal) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            ),
            SubscriptionResult(
                FirebaseAnalytics.ConsentType.AD_USER_DATA,
                if (adDataFinal) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            ),
            SubscriptionResult(
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
                if (adPersonalizationFinal) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            )
        )

        // If the Analytics instance isn't there yet, the statuses are computed but not sent, and
        // nothing retries later.
        val analytics = Global.instance?.firebaseAnalytics
        if (analytics != null) {
            // Send to FirebaseAnalytics
            val bundle = Bundle().apply {
                // Each signal goes in under its lowercase key with "granted" or "denied". A type
                // or status outside the listed cases adds no entry to the bundle.
                for (entry in mapping) {
                    when (entry.key) {
                        FirebaseAnalytics.ConsentType.AD_STORAGE -> when (entry.value) {
                            FirebaseAnalytics.ConsentStatus.GRANTED -> putString("ad_storage", "granted")
                            FirebaseAnalytics.ConsentStatus.DENIED -> putString("ad_storage", "denied")
                        }
                        FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE -> when (entry.value) {
                            FirebaseAnalytics.ConsentStatus.GRANTED -> putString("analytics_storage", "granted")
                            FirebaseAnalytics.ConsentStatus.DENIED -> putString("analytics_storage", "denied")
                        }
                        FirebaseAnalytics.ConsentType.AD_USER_DATA -> when (entry.value) {
                            FirebaseAnalytics.ConsentStatus.GRANTED -> putString("ad_user_data", "granted")
                            FirebaseAnalytics.ConsentStatus.DENIED -> putString("ad_user_data", "denied")
                        }
                        FirebaseAnalytics.ConsentType.AD_PERSONALIZATION -> when (entry.value) {
                            FirebaseAnalytics.ConsentStatus.GRANTED -> putString("ad_personalization", "granted")
                            FirebaseAnalytics.ConsentStatus.DENIED -> putString("ad_personalization", "denied")
                        }
                    }
                }
            }

            val measurement = analytics.a
            // The whole bundle is handed over in one call, so all four signals change together.
            measurement.f(t0_2(measurement, bundle, 1))
        }
    }

    /**
     * Nothing in this class creates the instance; callers assign it.
     */
    companion object {
        // Singleton instance
        @JvmField
        var instance: AnalyticsConsentUpdater? = null
    }

    /**
     * Cleared by ConsentFormHandler's mode 1 path once the form finishes.
     */
    @JvmField
    var initialized = false

    @JvmField
    var consentStore: ConsentStore? = null
}
