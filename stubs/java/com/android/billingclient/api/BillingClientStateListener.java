// Stands in for Google Play Billing, which no registry serves. It answers unpaid: only a test's own
// call on BillingClient (setProductsForTest, setPurchasesForTest, completePendingFlowForTest) puts
// products or purchases in it.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
