// Stand-in for Google Play Billing's AcknowledgePurchaseParams (com.android.billingclient:billing),
// which no registry here serves, under the name and method names the app uses.
package billing;

public final class AcknowledgeParams {
    private final String purchaseToken;

    private AcknowledgeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgeParams build() {
            return new AcknowledgeParams(purchaseToken);
        }
    }
}
