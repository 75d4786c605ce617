// Stand-in for Google Play Billing (store service not rebuilt): a purchase; only a test's own BillingClient.addTestPurchase call creates one.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String productId;
    final String productType;
    private final int purchaseState;
    private final String purchaseToken;
    /**
     * This stub's BillingClient.acknowledgePurchase sets this in place; a real Purchase keeps the
     * state it was parsed with.
     */
    boolean acknowledged;

    Purchase(String productId, String productType, int purchaseState, String purchaseToken) {
        this.productId = productId;
        this.productType = productType;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    public int getPurchaseState() { return purchaseState; }

    public boolean isAcknowledged() { return acknowledged; }

    public String getPurchaseToken() { return purchaseToken; }
}
