/*
 * Suspending helper that shows the purchase-not-restored toast on the manager's activity, which
 * may be null.
 */
package app.billing

import app.concurrent.AppHelper
import com.soldemex.proxy.secure.privatevpn.R

internal suspend fun messageContinuation(manager:BillingManager){

    if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
    AppHelper.showToast(
       manager.activity,manager.activity?.getString(R.string.purchase_not_restored)
    )
}
