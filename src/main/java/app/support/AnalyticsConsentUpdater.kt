package app.support

import android.os.Bundle
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics
import de.blinkt.openvpn.core.Global

/**
 * Turns four consent flags into a Firebase Analytics consent map and passes it to setConsent on
 * the analytics instance held by Global. A flag passed as null falls back to the UMP
 * ConsentInformation's canRequestAds result. Callers can therefore force values, as
 * ConsentFormHandler does with all false after a form error, or defer to the user's UMP choice.
 * consentInformation and the companion instance are plain fields that callers assign. Nothing is
 * sent when Global.instance.firebaseAnalytics is null.
 */
class AnalyticsConsentUpdater {

    /**
     * Apply consent settings (null = use whether UMP consent lets ads be requested)
     */
    fun applyConsent(
        adStorage: Boolean?,
        analyticsStorage: Boolean?,
        adUserData: Boolean?,
        adPersonalization: Boolean?
    ) {
        // Fallback to the UMP consent if not provided
        var adStorageFinal = adStorage ?: consentInformation!!.canRequestAds()
        // consentInformation must be set before any argument is null. Every null falls back to the same
        // canRequestAds value, so applyConsent(null, null, null, null) grants all four or denies all
        // four together.
        var analyticsFinal = analyticsStorage ?: consentInformation!!.canRequestAds()
        // Example: applyConsent(true, null, false, null) while canRequestAds() is true gives
        // AD_STORAGE, ANALYTICS_STORAGE and AD_PERSONALIZATION GRANTED and AD_USER_DATA DENIED.
        var adDataFinal = adUserData ?: consentInformation!!.canRequestAds()
        var adPersonalizationFinal = adPersonalization ?: consentInformation!!.canRequestAds()

        // Build mapping for analytics
        val mapping = mapOf(
            Pair(
                FirebaseAnalytics.ConsentType.AD_STORAGE,
                if (adStorageFinal) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            ),
            Pair(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,
                if (analyticsFinal) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            ),
            Pair(
                FirebaseAnalytics.ConsentType.AD_USER_DATA,
                if (adDataFinal) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            ),
            Pair(
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
                if (adPersonalizationFinal) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            )
        )

        // If firebaseAnalytics has not been created yet, the computed consent is dropped. It is
        // not stored anywhere, so only a later applyConsent call can deliver it.
        val analytics = Global.instance.firebaseAnalytics
        if (analytics != null) {
            // Send to FirebaseAnalytics
            val bundle = Bundle().apply {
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

            // The whole map is handed over in one call, so all four signals change together.
            analytics.setConsent(mapping)
        }
    }

    /**
     * The instance is not created in this class, so it stays null until some caller assigns it.
     */
    companion object {
        // Singleton instance
        @JvmField
        var instance: AnalyticsConsentUpdater? = null
    }

    /**
     * Not read in this class. ConsentFormHandler sets it to false after a splash-mode form is
     * dismissed, with or without an error.
     */
    @JvmField
    var initialized = false

    /**
     * Only canRequestAds is read from this object, and only for arguments passed as null.
     */
    @JvmField
    var consentInformation: ConsentInformation? = null
}
