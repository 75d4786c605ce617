/*
 * Receives the result of a product-details query and stores the matching products on the
 * BillingManager, with type choosing the branch: 0 handles the lifetime one-time product, and any
 * other value handles the weekly and monthly subscriptions. After storing, it sets the manager's
 * readiness flag (isSetUp or isReady) and reports the purchase kind. When fromRestore is true, it
 * then starts the purchase flow for the product that productType names. Response code 0 counts as
 * success. On the subscription path, code -2 additionally runs messageContinuation on the main
 * thread when the manager's activity is a PremiumActivity.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type selects the branch, while fromRestore and productType together decide which product, if
 * any, to launch once details arrive.
 */
class BillingResultHandler(
    private val manager: BillingManager,
    private val fromRestore: Boolean,
    private val productType: String?,
    private val type: Int
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {

        when (type) {
            // One-time purchase
            0 -> {
                // Only a result with code 0 and a non-empty list can set isSetUp. Anything
                // else forces it to false.
                if (billingResult.responseCode == 0 && !list.isEmpty()) {
                    // Only the lifetime id is kept and other ids are ignored. priceDetails is
                    // never cleared here, so a value from an earlier response can still make
                    // isSetUp true.
                    for (item in list) {
                        val id = item.productId
                        if ("sku_newvpn_removeads_lifetime" == id) {
                            manager.priceDetails = item
                        }
                    }
                    manager.isSetUp = manager.priceDetails!=null
                } else {
                    manager.isSetUp = false
                }
                if (manager.isSetUp) {
                    manager.reportPurchase("inapp")
                    // Launches only for a restore that asked for "inapp"; for example, fromRestore
                    // true with productType "subsc_weekly" reports the purchase but launches
                    // nothing here.
                    if (fromRestore && productType == "inapp") {
                        manager.launchPurchaseFlow(manager.priceDetails, "inapp")
                    }
                }
            }
            // Subscriptions
            else -> {
                if (billingResult.responseCode == 0 && !list.isEmpty()) {
                    for (item in list) {
                        val id = item.productId
                        if ("sku_newvpn_removeads_weekly" == id) {
                            manager.altDetails = item
                            continue
                        }
                        if ("sku_newvpn_removeads_monthly" == id) {
                            manager.productDetails = item
                        }
                    }
                    // Readiness depends only on the weekly product, so a response holding just the
                    // monthly id leaves isReady false unless altDetails was set earlier.
                    manager.isReady = manager.altDetails != null
                } else {
                    manager.isReady = false
                }
                // -2 is the billing library's feature-not-supported code; being non-zero, it has
                // already taken the else branch above, so isReady is false here.
                if (billingResult.responseCode == -2) {
                    Log.e("TAG", "Feature not supported ")
                    if (manager.activity != null && manager.activity!!.javaClass.simpleName == "PremiumActivity") {
                        // Runs messageContinuation in a new main-dispatcher scope that is not tied
                        // to any lifecycle.
                        CoroutineScope(Dispatchers.Main).launch { messageContinuation(manager) }
                    }
                }

                if (manager.isReady) {
                    manager.reportPurchase("subscription")
                    if (fromRestore) {
                        // "subsc_weekly" launches the weekly details and "subsc_monthly" the
                        // monthly ones, while any other value launches nothing. The monthly
                        // details can be null here, because isReady checks only the weekly
                        // product.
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
