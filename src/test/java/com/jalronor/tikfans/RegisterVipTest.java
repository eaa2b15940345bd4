/*
 * Buys the VIP subscription through the test hooks of BillingClient and the backend's markPaid,
 * then checks the user's VIP flag, the toast and the progress bar. buy() offers one subscription
 * and one in-app product, and the screen is expected to list only the subscription.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.jalronor.tikfans.view.register_vip.RegisterVipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class RegisterVipTest extends AppTestBase {
    /**
     * paid must be decided before the click, because markPaid has to record the token before the
     * purchase flow completes and the server verifies it.
     */
    private RegisterVipActivity buy(String token, boolean paid) throws Exception {
        BillingClient.setProductsForTest(Arrays.asList(
                TopUpTest.sku("vip_month", "subs", "1 Month VIP (app)", "$4.99", 4990000),
                TopUpTest.sku("coin_12", "inapp", "12000 coins (app)", "$1.99", 1990000)));
        signIn("lena.runs");
        RegisterVipActivity vip = launch(RegisterVipActivity.class, new Intent());
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        // Exactly one row, because coin_12 has type inapp and is left out of this list.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // The RecyclerView creates its child views only when measured and laid out, and 1000 by
        // 2000 leaves room for the single row.
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        // The row shows "1 Month" for the title "1 Month VIP (app)", so the title is shortened
        // before display.
        assertEquals("1 Month", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("$4.99", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        if (paid) backend.markPaid(token);
        row.performClick();
        // Completes the flow that the row click started, under the given token.
        BillingClient.completePendingFlowForTest(token);
        return vip;
    }

    @Test
    public void verifiedSubscriptionMakesUserVip() throws Exception {
        RegisterVipActivity vip = buy("sub-1", true);
        // Waits on the stored user, then checks that the backend holds the same VIP flag.
        waitFor(() -> storedUser().isVip());
        assertTrue(backend.user("lena.runs").get("vip").getAsBoolean());
        assertEquals(View.GONE, vip.findViewById(R.id.progressBar).getVisibility());
        assertEquals(vip.getString(R.string.register_vip_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidSubscriptionIsRefused() throws Exception {
        RegisterVipActivity vip = buy("sub-unpaid", false);
        // An unverified purchase ends in the verify error toast and leaves the stored user without
        // VIP.
        waitFor(() -> vip.getString(R.string.verify_top_up_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(storedUser().isVip());
        assertEquals(View.GONE, vip.findViewById(R.id.progressBar).getVisibility());
    }
}
