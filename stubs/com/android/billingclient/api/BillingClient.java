// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which no
// registry here serves: only the members the app calls, under the names it calls them. It is a
// store that answers unpaid: it connects, lists the subscriptions of its catalog, owns no purchase
// and ends every purchase flow as cancelled by the user. Only a test can put a purchase into it.
// Like the real client it answers later, through the main thread's queue, never inside the call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.AcknowledgeParams;
import billing.ConnectionListener;
import billing.PurchasesQuery;

public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int ITEM_NOT_OWNED = 8;

    // The store's subscriptions: product id, name, price text.
    private static final String[][] CATALOG = {
            {"mensal", "Premium Mensal", "R$ 9,90"},
            {"trimestral", "Premium Trimestral", "R$ 24,90"},
            {"anual", "Premium Anual", "R$ 89,90"}};

    /**
     * TEST ONLY: the account's purchases. Nothing outside src/test adds to it, so the account owns
     * nothing. A purchase a test puts here is returned by the purchases query, is handed over as
     * paid by the purchase flow of its product, and can be acknowledged.
     */
    static final List<Purchase> testPurchases = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** startConnection: the store is always reachable. */
    public void h(ConnectionListener connectionListener) {
        ready = true;
        main.post(() -> connectionListener.onSetupFinished(new BillingResult(OK)));
    }

    /** endConnection. */
    public void b() {
        ready = false;
    }

    /** isReady. */
    public boolean c() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        if (!ready) {
            main.post(() -> responseListener.onProductDetailsResponse(
                    new BillingResult(SERVICE_DISCONNECTED), found));
            return;
        }
        for (QueryProductDetailsParams.Product product : params.products) {
            for (String[] item : CATALOG) {
                if (item[0].equals(product.productId) && "subs".equals(product.productType)) {
                    found.add(new ProductDetails(item[0], item[1], item[2]));
                }
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(OK), found));
    }

    /** There is no payment here: the flow ends as cancelled unless a test owns the product. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(SERVICE_DISCONNECTED);
        }
        String productId = params.products.get(0).productDetails.c();
        Log.i("BillingClient", "Constructing buy intent for " + productId + ", item type: subs");
        for (Purchase purchase : testPurchases) {
            if (purchase.b().contains(productId)) {
                main.post(() -> listener.onPurchasesUpdated(new BillingResult(OK),
                        Collections.singletonList(purchase)));
                return new BillingResult(OK);
            }
        }
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null));
        return new BillingResult(OK);
    }

    /** acknowledgePurchase: only a purchase the account owns can be acknowledged. */
    public void a(AcknowledgeParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = ready ? ITEM_NOT_OWNED : SERVICE_DISCONNECTED;
        for (Purchase purchase : testPurchases) {
            if (ready && purchase.e().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
                code = OK;
            }
        }
        BillingResult result = new BillingResult(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /** queryPurchasesAsync: every product of the store is a subscription. */
    public void g(PurchasesQuery query, PurchasesResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onQueryPurchasesResponse(
                    new BillingResult(SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        if ("subs".equals(query.getProductType())) {
            owned.addAll(testPurchases);
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(OK), owned));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /** enablePendingPurchases: the store makes no pending purchase either. */
        public Builder b() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** build. */
        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult billingResult);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list);
    }
}
