// Stand-in for Google Play Billing's QueryPurchasesParams (com.android.billingclient:billing),
// which no registry here serves, under the name and method names the app uses.
package billing;

public final class PurchasesQuery {
    private final String productType;

    private PurchasesQuery(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getProductType() {
        return productType;
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public PurchasesQuery build() {
            return new PurchasesQuery(productType);
        }
    }
}
