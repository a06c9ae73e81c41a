// Stand-in for Google Play Billing's QueryProductDetailsParams (com.android.billingclient:billing),
// which no registry here serves: the products a details query asks for, under the names the app
// calls.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    /** newBuilder. */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> products;

        /** setProductList. */
        public Builder b(List<Product> products) {
            this.products = products;
            return this;
        }

        /** build. */
        public QueryProductDetailsParams a() {
            // No check is made here, unlike Play Billing, where build throws
            // IllegalArgumentException for a missing or empty product list.
            return new QueryProductDetailsParams(products);
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        /** newBuilder. */
        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            /** setProductId. */
            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /** setProductType. */
            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            /** build. */
            public Product a() {
                // Play Billing throws IllegalArgumentException here when the id or type is
                // missing; this stub builds the product with nulls.
                return new Product(productId, productType);
            }
        }
    }
}
