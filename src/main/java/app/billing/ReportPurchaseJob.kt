package app.billing

import android.app.Activity
import com.soldemex.proxy.secure.privatevpn.activities.PremiumActivity

/** Hands a billing report on: a saved purchase closes the premium screen with purchased=true; then the attached listener is told the check is done. */
internal fun reportPurchaseJob(source: String, manager: BillingManager) {
    val premium = manager.activity as? PremiumActivity
    if (source == "case_save" && premium != null) {
        premium.purchased = true
        premium.finishWithResult(Activity.RESULT_OK)
    }
    manager.listener?.onAdDismissed()
}
