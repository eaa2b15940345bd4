// Stands in for Google Play Billing, which no registry serves. It answers unpaid: only a test's own
// call on BillingClient (setProductsForTest, setPurchasesForTest, completePendingFlowForTest) puts
// products or purchases in it.
package com.android.billingclient.api;

/** The purchase a consume call uses up. */
public class ConsumeParams {
    private final String purchaseToken;

    ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * A missing token is kept as null here, unlike Play Billing, whose build throws.
         */
        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
