// Stands in for Google Play Billing, which no registry serves. It answers unpaid: only a test's own
// call on BillingClient (setProductsForTest, setPurchasesForTest, completePendingFlowForTest) puts
// products or purchases in it.
package com.android.billingclient.api;

/** Outcome of a billing call. */
public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
