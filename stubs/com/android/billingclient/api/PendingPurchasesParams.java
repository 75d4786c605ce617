// Stand-in for Google Play Billing (store service not rebuilt): pending purchases parameters.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    PendingPurchasesParams() { }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder enableOneTimeProducts() { return this; }

        public PendingPurchasesParams build() { return new PendingPurchasesParams(); }
    }
}
