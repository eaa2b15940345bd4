/*
 * Callback that receives the SkuDetails of a billing product.
 */
package app.listener;

import com.android.billingclient.api.SkuDetails;

public interface BillingListener {
    void onSkuDetails(SkuDetails skuDetails);
}
