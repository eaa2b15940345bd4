/*
 * Tests coin purchases on the top-up tab. sku() builds SkuDetails from JSON and is shared with
 * RegisterVipTest. openTopUp() opens tab 3 and keeps the HomeActivity in home. buyRow() offers
 * three coin products, clicks the second row and completes the flow under a token. The tests check
 * credit on the stored user and the backend, the purchase record, consumption of a purchase held
 * at startup, refusal of unpaid purchases, and removal of VIP without a subscription.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.view.home.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.dialog.TopUpFragment;
import app.network.ApiServiceProvider;

public class TopUpTest extends AppTestBase {
    /**
     * The JSON keys are the ones SkuDetails reads. price_amount_micros is the price times
     * 1,000,000, so 1990000 is $1.99.
     */
    static SkuDetails sku(String id, String type, String title, String price, long micros) throws Exception {
        return new SkuDetails(new JSONObject().put("productId", id).put("type", type).put("title", title)
                .put("description", title + " plan").put("price", price).put("price_amount_micros", micros).toString());
    }

    /**
     * Set by openTopUp and read by the tests for strings, toasts and the fragment manager, so
     * openTopUp must run first.
     */
    private HomeActivity home;

    private TopUpFragment openTopUp() {
        home = launch(HomeActivity.class, new Intent());
        home.selectTab(3);
        waitFor(() -> true);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopUpFragment) return (TopUpFragment) f;
        }
        throw new AssertionError("no top-up tab");
    }

    private TopUpFragment buyRow(String token, boolean paid) throws Exception {
        List<SkuDetails> products = new ArrayList<>();
        products.add(sku("coin_400", "inapp", "400000 coins (app)", "$49.99", 49990000));
        products.add(sku("coin_12", "inapp", "12000 coins (app)", "$1.99", 1990000));
        products.add(sku("coin_64", "inapp", "64000 coins (app)", "$9.99", 9990000));
        BillingClient.setProductsForTest(products);
        signIn("maya.sketches");
        TopUpFragment topUp = openTopUp();
        RecyclerView list = topUp.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        TextView firstCoins = list.getChildAt(0).findViewById(R.id.tv_coin_purchase);
        // Products are given in the order 400, 12, 64, but the first row is coin_12 and the second
        // shows $9.99. This matches rows ordered by price: $1.99, $9.99, $49.99. The coin count is
        // shown with a trailing space.
        assertEquals("12000 ", firstCoins.getText().toString());
        assertEquals("$9.99", ((TextView) list.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());
        // The token must be marked paid before the click so that the server's verification accepts
        // it.
        if (paid) backend.markPaid(token);
        // The second row is coin_64, so the purchase adds 64000.
        list.getChildAt(1).performClick();
        BillingClient.completePendingFlowForTest(token);
        return topUp;
    }

    @Test
    public void boughtCoinsAreRecordedVerifiedAndCredited() throws Exception {
        TopUpFragment topUp = buyRow("tok-64", true);
        // 1000 starting coins plus 64000 bought gives 65000.
        waitFor(() -> storedUser().getCoins() == 65000);
        assertEquals(65000, backend.user("maya.sketches").get("coins").getAsLong());
        assertEquals(home.getString(R.string.top_up_success, "65,000"), ShadowToast.getTextOfLatestToast());
        assertEquals("65,000", ((TextView) topUp.requireView().findViewById(R.id.coinsText)).getText().toString());
        // Purchase records are read straight from the purchases reference and checked as a map of
        // records.
        Map<?, ?> purchases = (Map<?, ?>) App.getInstance().getPurchasesRef().get().getResult().getValue();
        boolean recorded = false;
        for (Object entry : purchases.values()) {
            Map<?, ?> record = (Map<?, ?>) entry;
            // The match needs the token, the user, the coins stored as the string "64000" and a
            // time of 8 digits, an underscore and 6 digits.
            recorded |= "tok-64".equals(record.get("purchaseToken")) && "maya.sketches".equals(record.get("user"))
                    && "64000".equals(record.get("coins")) && ((String) record.get("time")).matches("\\d{8}_\\d{6}");
        }
        assertTrue(recorded);
    }

    @Test
    public void coinPurchaseHeldWhenHomeOpensIsConsumedVerifiedAndCredited() throws Exception {
        signIn("maya.sketches");
        backend.markPaid("tok-held");
        // The coin_12 purchase is already held before Home opens, so no click is needed. Opening
        // the top-up tab consumes it and credits 1000 + 12000 = 13000.
        BillingClient.setPurchasesForTest(BillingClient.SkuType.INAPP, Collections.singletonList(new Purchase(
                "{\"productId\":\"coin_12\",\"purchaseToken\":\"tok-held\",\"purchaseTime\":1}", "")));
        openTopUp();
        waitFor(() -> storedUser().getCoins() == 13000);
        assertEquals(13000, backend.user("maya.sketches").get("coins").getAsLong());
        List<Purchase> held = new ArrayList<>();
        // After consumption, querying in-app purchases must give back none.
        BillingClient.newBuilder(home).build().queryPurchasesAsync(BillingClient.SkuType.INAPP, (r, list) -> held.addAll(list));
        waitFor(() -> true);
        assertTrue(held.isEmpty());
    }

    @Test
    public void unpaidPurchaseIsRefused() throws Exception {
        buyRow("tok-unpaid", false);
        waitFor(() -> home.getString(R.string.verify_top_up_error).equals(ShadowToast.getTextOfLatestToast()));
        // Coins stay at the starting 1000, both locally and on the server.
        assertEquals(1000, storedUser().getCoins());
        assertEquals(1000, backend.user("maya.sketches").get("coins").getAsLong());
    }

    @Test
    public void vipWithoutSubscriptionIsRemovedAndRewardDialogCloses() {
        UserInfo user = signIn("tom.bakes");
        user.setVip(true);
        // VIP is set both on the server and in the stored user. With no subscription held, opening
        // the top-up tab removes it in both places.
        ApiServiceProvider.INSTANCE.createApiService().updateVip(user).blockingFirst();
        app.prefs.PrefsHelper.getInstance(USER_PREFS).put("PREF_USER_INFO", user);
        TopUpFragment topUp = openTopUp();
        waitFor(() -> !storedUser().isVip());
        assertFalse(backend.user("tom.bakes").get("vip").getAsBoolean());

        topUp.requireView().findViewById(R.id.rewardButton).performClick();
        waitFor(() -> true);
        // The reward button shows a dialog under the tag DialogRewardFragment. Cancel must dismiss
        // it so that the tag is no longer found.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DialogRewardFragment");
        assertTrue(dialog.getDialog().isShowing());
        dialog.requireView().findViewById(R.id.btnCancel).performClick();
        waitFor(() -> true);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("DialogRewardFragment"));
    }
}
