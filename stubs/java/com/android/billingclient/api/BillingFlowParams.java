// Stands in for Google Play Billing, which no registry serves. It answers unpaid: only a test's own
// call on BillingClient (setProductsForTest, setPurchasesForTest, completePendingFlowForTest) puts
// products or purchases in it.
package com.android.billingclient.api;

/** The product a purchase flow sells. */
public class BillingFlowParams {
    private final SkuDetails skuDetails;

    BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * A flow with no product set is built here, unlike Play Billing, whose build rejects it.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
