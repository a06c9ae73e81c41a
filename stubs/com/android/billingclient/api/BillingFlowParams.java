// Stand-in for Google Play Billing's BillingFlowParams (com.android.billingclient:billing), which
// no registry here serves: what a purchase flow is asked to buy, under the names the app calls.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> products;
    final SubscriptionUpdateParams subscriptionUpdate;

    private BillingFlowParams(List<ProductDetailsParams> products,
                              SubscriptionUpdateParams subscriptionUpdate) {
        this.products = products;
        this.subscriptionUpdate = subscriptionUpdate;
    }

    /** newBuilder. */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> products;
        private SubscriptionUpdateParams subscriptionUpdate;

        /** setProductDetailsParamsList. */
        public Builder b(List<ProductDetailsParams> products) {
            this.products = products;
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams subscriptionUpdate) {
            this.subscriptionUpdate = subscriptionUpdate;
            return this;
        }

        /** build. */
        public BillingFlowParams a() {
            // This stub builds with a null or empty product list and no check, unlike Play
            // Billing, whose build throws when no product details were given.
            return new BillingFlowParams(products, subscriptionUpdate);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        /** newBuilder. */
        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** setOfferToken. */
            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /** build. */
            public ProductDetailsParams a() {
                // This stub builds even when the product details are null, unlike Play Billing,
                // which throws when they are missing.
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }

    public static final class SubscriptionUpdateParams {
        final String oldPurchaseToken;
        final int replacementMode;

        private SubscriptionUpdateParams(String oldPurchaseToken, int replacementMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replacementMode = replacementMode;
        }

        /** newBuilder. */
        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String oldPurchaseToken;
            private int replacementMode;

            /** setOldPurchaseToken. */
            public Builder b(String oldPurchaseToken) {
                this.oldPurchaseToken = oldPurchaseToken;
                return this;
            }

            /** setSubscriptionReplacementMode. */
            public Builder d(int replacementMode) {
                this.replacementMode = replacementMode;
                return this;
            }

            /** build. */
            public SubscriptionUpdateParams a() {
                return new SubscriptionUpdateParams(oldPurchaseToken, replacementMode);
            }
        }
    }
}
