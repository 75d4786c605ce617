// Stand-in for Google Play Billing (store service not rebuilt): acknowledge parameters (purchase token).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    AcknowledgePurchaseParams(String token) { purchaseToken = token; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String token;

        public Builder setPurchaseToken(String token) {
            this.token = token;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (token == null) throw new IllegalArgumentException("Purchase token must be set");
            return new AcknowledgePurchaseParams(token);
        }
    }
}
