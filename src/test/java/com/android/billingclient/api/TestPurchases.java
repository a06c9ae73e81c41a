package com.android.billingclient.api;

/** Test only: puts a paid subscription into the billing stand-in's account, and takes it out. */
public final class TestPurchases {
    private TestPurchases() {
    }

    public static Purchase own(String productId, long purchaseTime) {
        Purchase purchase = new Purchase(productId, "token-" + productId, purchaseTime);
        BillingClient.testPurchases.add(purchase);
        return purchase;
    }

    public static void clear() {
        BillingClient.testPurchases.clear();
    }
}
