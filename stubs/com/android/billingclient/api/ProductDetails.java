// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing), which no
// registry here serves: a subscription with its name and one offer of one pricing phase, under the
// names the app calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String productId;
    private final String name;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String name, String formattedPrice) {
        this.productId = productId;
        this.name = name;
        // Every product here gets exactly one offer, its token the product id plus "-offer", with
        // one pricing phase; in Play Billing a subscription may carry several offers and phases.
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(productId + "-offer",
                new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)))));
    }

    /** getName. */
    public String a() {
        return name;
    }

    /** getProductId. */
    public String c() {
        return productId;
    }

    /** getSubscriptionOfferDetails. */
    public List<SubscriptionOfferDetails> e() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        /** getOfferToken. */
        public String a() {
            return offerToken;
        }

        /** getPricingPhases. */
        public PricingPhases b() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        /** getPricingPhaseList. */
        public List<PricingPhase> a() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        /** getFormattedPrice. */
        public String a() {
            return formattedPrice;
        }
    }
}
