// Stand-in for Google Play Billing (store service not rebuilt): acknowledge listener.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
