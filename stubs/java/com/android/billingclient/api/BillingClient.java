// Stands in for Google Play Billing, which no registry serves. It answers unpaid: only a test's own
// call on BillingClient (setProductsForTest, setPurchasesForTest, completePendingFlowForTest) puts
// products or purchases in it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connection to the store. The store's side (its products, the purchases it holds and the flow
 * in progress) is kept in this class, shared by every client, and is empty until a test fills it.
 */
public class BillingClient {
    private static final List<SkuDetails> products = new ArrayList<>();
    private static final Map<String, List<Purchase>> purchases = new HashMap<>();
    private static BillingClient pendingClient;
    private static SkuDetails pendingSku;

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, unlike Play Billing, which uses it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: the products the store offers from now on. */
    public static synchronized void setProductsForTest(List<SkuDetails> skuDetails) {
        products.clear();
        products.addAll(skuDetails);
    }

    /** Test hook: the purchases of one type (SkuType) the user holds from now on. */
    public static synchronized void setPurchasesForTest(String skuType, List<Purchase> held) {
        purchases.put(skuType, new ArrayList<>(held));
    }

    /**
     * Test hook: the user pays in the flow launched last. The purchase of that product, with the
     * given token, is held from now on and reported to the client that launched the flow.
     */
    public static Purchase completePendingFlowForTest(String purchaseToken) {
        BillingClient client;
        Purchase purchase;
        synchronized (BillingClient.class) {
            if (pendingSku == null) {
                throw new IllegalStateException("no purchase flow was launched");
            }
            try {
                JSONObject json = new JSONObject()
                        .put("productId", pendingSku.getSku())
                        .put("purchaseToken", purchaseToken)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 1);
                purchase = new Purchase(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            heldOf(pendingSku.getType()).add(purchase);
            client = pendingClient;
            pendingClient = null;
            pendingSku = null;
        }
        List<Purchase> updated = new ArrayList<>();
        updated.add(purchase);
        client.post(() -> client.listener.onPurchasesUpdated(ok(), updated));
        return purchase;
    }

    /** Test hook: the store forgets its products, the held purchases and any flow in progress. */
    public static synchronized void resetForTest() {
        products.clear();
        purchases.clear();
        pendingClient = null;
        pendingSku = null;
    }

    /**
     * This always answers OK and never calls onBillingServiceDisconnected, unlike Play Billing,
     * whose connection can fail or drop.
     */
    public void startConnection(BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails skuDetails : products) {
                if (skuDetails.getType().equals(params.getSkuType())
                        && params.getSkusList().contains(skuDetails.getSku())) {
                    found.add(skuDetails);
                }
            }
        }
        post(() -> listener.onSkuDetailsResponse(ok(), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> held;
        synchronized (BillingClient.class) {
            held = new ArrayList<>(heldOf(skuType));
        }
        post(() -> listener.onQueryPurchasesResponse(ok(), held));
    }

    /** Opens the purchase flow; nothing is bought until a test completes it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown and the activity is ignored, unlike Play Billing, which
        // opens the Play Store's purchase UI.
        synchronized (BillingClient.class) {
            pendingClient = this;
            pendingSku = params.getSkuDetails();
        }
        return ok();
    }

    /** Uses up a held purchase and reports its token back. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean removed = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> held : purchases.values()) {
                for (int i = 0; i < held.size() && !removed; i++) {
                    if (held.get(i).getPurchaseToken().equals(token)) {
                        held.remove(i);
                        removed = true;
                    }
                }
            }
        }
        BillingResult result = removed
                ? ok() : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        post(() -> listener.onConsumeResponse(result, token));
    }

    private static List<Purchase> heldOf(String skuType) {
        List<Purchase> held = purchases.get(skuType);
        if (held == null) {
            held = new ArrayList<>();
            purchases.put(skuType, held);
        }
        return held;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** Answers reach the app on the main thread, after the call that asked for them returns. */
    private void post(Runnable answer) {
        mainHandler.post(answer);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This only chains the call, unlike Play Billing, which records the flag and requires it
         * at build time.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This builds even with no listener and without enablePendingPurchases, unlike Play
         * Billing, which throws IllegalArgumentException in either case.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }
}
