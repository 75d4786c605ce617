/*
 * Receives Play Billing callbacks for BillingManager and turns them into calls on it. One class
 * serves three callback roles, and kind tells the query stages apart. Kind 2 handles a
 * subscription query and, if that query finds nothing, starts a one-time query that kind 3
 * handles. An ITEM_ALREADY_OWNED purchase update starts this chain, a successful acknowledgement
 * saves the entitlement, and canceled or failed purchase updates clear the stored flags.
 */
package app.billing

import android.util.Log
import app.concurrent.AppHelper
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.soldemex.proxy.secure.privatevpn.R

/**
 * BillingManager creates kind 0 for purchase updates and kind 1 for acknowledgements;
 * onQueryPurchasesResponse treats 2 as the subscription stage and every other value as the
 * one-time stage.
 */
class PurchaseListener(
    val manager: BillingManager,
    val kind: Int
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    /**
     * An OK response saves the entitlement under the type kept by handlePurchase, and any other
     * code shows the error toast. The loading dialog is dismissed in both cases.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        try {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                manager.savePurchase(manager.purchaseType)
            } else {
                if (manager.activity != null) {
                    if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                    AppHelper.showToast(
                        manager.activity,
                        manager.activity?.resources!!.getString(R.string.something_went_wrong)
                    )
                }
            }

            if (AdDialogManager.instance == null) AdDialogManager.instance = AdDialogManager()
            AdDialogManager.instance!!.dismissAlertDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * OK with a list passes each purchase to handlePurchase under the type set when the flow was
     * launched. OK with a null list matches no earlier branch, so it reaches the final else, which
     * clears the flags and shows the error toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) manager.handlePurchase(purchase, manager.purchaseType)
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            val args = QueryPurchasesParams.newBuilder()
            args.setProductType("subs")
            val build = args.build()
            val billingClient = manager.billingClient
            billingClient?.queryPurchasesAsync(build, PurchaseListener(manager, 2))
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            manager.clearPurchases()
            Log.d("ab_inapp", "User Canceled" + billingResult.responseCode)
        } else {
            Log.d("ab_inapp", "Other code" + responseCode)
            manager.clearPurchases()
            if (manager.activity != null) {
                if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                AppHelper.showToast(
                    manager.activity,
                    manager.activity?.resources!!.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * The response code is not consulted here; only whether the list is empty decides the branch.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        val isNotEmpty = purchasesList.isNotEmpty()
        when (kind) {
            2 -> {
                if (isNotEmpty) {
                    for (purchaseHistoryRecord in purchasesList)
                        manager.handlePurchase(purchaseHistoryRecord, "subscription")

                    // isConnecting is cleared here only when this stage found purchases; otherwise
                    // the one-time stage clears it.
                    manager.isConnecting = false
                } else {
                    // No subscription found, look for one-time purchases instead
                    val cParams = QueryPurchasesParams.newBuilder()
                    cParams.setProductType("inapp")
                    val build = cParams.build()
                    val billingClient = manager.billingClient
                    billingClient?.queryPurchasesAsync(build, PurchaseListener(manager, 3))
                }
            }

            else -> {
                if (isNotEmpty) {
                    for (purchaseHistoryRecord in purchasesList)
                        manager.handlePurchase(purchaseHistoryRecord, "inapp")
                } else {
                    // No one-time purchases either, so the stored entitlement is reset.
                    manager.clearPurchases()
                }

                manager.isConnecting = false
            }
        }
    }
}
