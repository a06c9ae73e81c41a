// Stand-in for Google Play Billing's BillingResult (com.android.billingclient:billing), which no
// registry here serves: the response code of a store call, under the name the app calls.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /** getResponseCode: 0 is OK, 1 cancelled by the user, -1 not connected, 8 not owned. */
    public int a() {
        return responseCode;
    }
}
