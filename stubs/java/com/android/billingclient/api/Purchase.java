// Stands in for Google Play Billing, which no registry serves. It answers unpaid: only a test's own
// call on BillingClient (setProductsForTest, setPurchasesForTest, completePendingFlowForTest) puts
// products or purchases in it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase the user holds, read from its JSON (productId, purchaseToken, purchaseTime). */
public class Purchase {
    private final String originalJson;
    private final JSONObject json;

    /**
     * The signature is dropped here, unlike Play Billing, which keeps it for getSignature.
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }
}
