// Stand-in for Google Play Billing (store service not rebuilt): purchase flow parameters.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParams;

    BillingFlowParams(List<ProductDetailsParams> params) { productDetailsParams = params; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private List<ProductDetailsParams> params;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            params = new ArrayList<>(list);
            return this;
        }

        /**
         * Only a null or empty list is refused here, while Play Billing's builder also rejects a
         * list whose products do not all share one product type.
         */
        public BillingFlowParams build() {
            if (params == null || params.isEmpty()) throw new IllegalArgumentException("Details of the products must be provided.");
            return new BillingFlowParams(params);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        ProductDetailsParams(ProductDetails details, String token) {
            productDetails = details;
            offerToken = token;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private ProductDetails details;
            private String token;

            public Builder setProductDetails(ProductDetails details) {
                this.details = details;
                return this;
            }

            public Builder setOfferToken(String token) {
                this.token = token;
                return this;
            }

            public ProductDetailsParams build() {
                if (details == null) throw new IllegalArgumentException("ProductDetails is required for constructing ProductDetailsParams.");
                if (details.getSubscriptionOfferDetails() != null && token == null) throw new IllegalArgumentException("offerToken is required for subscriptions.");
                return new ProductDetailsParams(details, token);
            }
        }
    }
}
