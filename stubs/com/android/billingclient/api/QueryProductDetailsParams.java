// Stand-in for Google Play Billing (store service not rebuilt): product details query parameters.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    QueryProductDetailsParams(List<Product> products) { this.products = products; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private List<Product> products;

        /**
         * Products of mixed types are accepted here, whereas the real builder rejects a list
         * mixing in-app and subscription products.
         */
        public Builder setProductList(List<Product> productList) {
            products = new ArrayList<>(productList);
            return this;
        }

        public QueryProductDetailsParams build() {
            if (products == null || products.isEmpty()) throw new IllegalArgumentException("Product list must be set to a non empty list.");
            return new QueryProductDetailsParams(products);
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        Product(String id, String type) {
            productId = id;
            productType = type;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private String id;
            private String type;

            public Builder setProductId(String id) {
                this.id = id;
                return this;
            }

            public Builder setProductType(String type) {
                this.type = type;
                return this;
            }

            public Product build() {
                if (id == null || type == null) throw new IllegalArgumentException("Product id and type must be set");
                return new Product(id, type);
            }
        }
    }
}
