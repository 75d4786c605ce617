package app.billing

import android.util.Log

/**
 * Consumes a product-details result. Type 0 handles the lifetime in-app product, and any other
 * type handles the weekly and monthly subscriptions.
 */
class BillingResultHandler(
    private val manager: BillingManager,
    private val fromRestore: Boolean,
    private val productType: String,
    private val type: Int
) {
    fun handlePurchaseResult(billingResult: u.d, list: ArrayList<u.h_2>) {

        when (type) {
            // One-time purchase
            0 -> {
                // Only a result with a equal to 0 and a non-empty list can set setUp. Anything
                // else forces it to false.
                if (billingResult.a == 0 && !list.isEmpty()) {
                    for (item in list) {
                        val id = item.c
                        if ("sku_newvpn_removeads_lifetime" == id) {
                            manager.priceDetails = item
                        }
                    }
                    manager.setUp = manager.priceDetails!=null
                } else {
                    manager.setUp = false
                }
                if (manager.setUp) {
                    manager.reportPurchase("inapp")
                    // A restore started for "inapp" goes straight on to the purchase flow.
                    if (fromRestore && productType == "inapp") {
                        manager.launchPurchaseFlow(manager.priceDetails, "inapp")
                    }
                }
            }
            // Subscriptions
            else -> {
                if (billingResult.a == 0 && !list.isEmpty()) {
                    for (item in list) {
                        val id = item.c
                        if ("sku_newvpn_removeads_weekly" == id) {
                            manager.altDetails = item
                            continue
                        }
                        if ("sku_newvpn_removeads_monthly" == id) {
                            manager.productDetails = item
                        }
                    }
                    // Readiness depends only on the weekly product. The monthly one can still be
                    // null when isReady is true.
                    manager.isReady = manager.altDetails != null
                } else {
                    manager.isReady = false
                }
                // This is the value the log reports as an unsupported feature. The follow-up runs
                // only when the current activity's simple class name is "PremiumActivity".
                if (billingResult.a == -2) {
                    Log.e("TAG", "Feature not supported ")
                    if (manager.activity != null && manager.activity!!.javaClass.simpleName == "PremiumActivity") {
                        h5.z_2.u(
                            h5.z_2.b(m5.m_2.a),
                            null,
                            MessageContinuation(
                                manager,
                                null
                            ),
                            3
                        )
                    }
                }

                if (manager.isReady) {
                    manager.reportPurchase("subscription")
                    // A restore resumes the purchase for the type that started it. Any other
                    // productType only reports.
                    if (fromRestore) {
                        if (productType == "subsc_weekly") {
                            manager.launchPurchaseFlow(manager.altDetails, "subscription")
                        } else if (productType == "subsc_monthly") {
                            manager.launchPurchaseFlow(manager.productDetails, "subscription")
                        }
                    }
                }
            }
        }
    }

}
