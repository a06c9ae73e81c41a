// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing), which no
// registry here serves: only the members the app calls. Only a test creates one (the constructor
// is package-private, see BillingClient.testPurchases).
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
    private final String purchaseToken;
    private final long purchaseTime;
    boolean acknowledged;

    /** TEST ONLY: a paid, not yet acknowledged purchase of one product. */
    Purchase(String productId, String purchaseToken, long purchaseTime) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    /** getProducts. */
    public List<String> b() {
        return Collections.singletonList(productId);
    }

    /** getPurchaseState: a purchase a test puts in is paid. */
    public int c() {
        return PurchaseState.PURCHASED;
    }

    /** getPurchaseTime, in milliseconds since the epoch. */
    public long d() {
        return purchaseTime;
    }

    /** getPurchaseToken. */
    public String e() {
        return purchaseToken;
    }

    /** isAcknowledged. */
    public boolean g() {
        return acknowledged;
    }
}
