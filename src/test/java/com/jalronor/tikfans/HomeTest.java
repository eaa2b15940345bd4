/*
 * Checks HomeActivity's shell: the five-tab pager and its titles, VIP status from a held
 * subscription hiding the ad banner, and the forced-update dialog driven by remote config. It also
 * covers the back-press exit dialog and the free-coin dialog opened by an intent extra. Each test
 * signs in a user, sets the billing or config values Home reads, launches Home, then clicks
 * buttons, idling the main looper so posted work runs before the asserts.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalronor.tikfans.view.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.campaign.action.FollowFragment;
import app.campaign.create.AddCampaignFragment;
import app.dialog.FreeCoinLoginDialog;
import app.dialog.TopUpFragment;
import app.home.HomePagerAdapter;
import app.settings.SettingsFragment;
import app.ui.dialog.NativeAdDialog;
import app.videos.VideosFragment;

public class HomeTest extends AppTestBase {
    /**
     * One shared remote-config instance, so values set here stay set across tests unless cleared.
     */
    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

    @After
    public void clearConfig() {
        // Setting null clears the test override, so a forced-update value from one test cannot
        // open a dialog in the next.
        config.setValueForTest("force_update_current_version", null);
        config.setValueForTest("force_update_required", null);
        config.setValueForTest("force_update_store_url", null);
    }

    @Test
    public void tabsInOrderAndHeldSubscriptionMakesVip() throws Exception {
        signIn("home_user");
        // 7,200,000 ms is two hours, so the purchase time lies two hours in the past.
        long twoHoursAgo = System.currentTimeMillis() - 7200000L;
        // Registers one held vip_month purchase under the SUBS type before Home launches.
        BillingClient.setPurchasesForTest(BillingClient.SkuType.SUBS, Collections.singletonList(new Purchase(
                "{\"productId\":\"vip_month\",\"purchaseToken\":\"sub1\",\"purchaseTime\":" + twoHoursAgo + "}", "")));
        HomeActivity home = launch(HomeActivity.class, new Intent());

        HomePagerAdapter adapter = (HomePagerAdapter) ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter();
        // The three arrays are parallel: index i gives tab i's fragment class, a view only that
        // fragment's layout has, and the tab's title string.
        Class<?>[] types = {FollowFragment.class, AddCampaignFragment.class, VideosFragment.class,
                TopUpFragment.class, SettingsFragment.class};
        int[] ownViews = {R.id.btnFollow, R.id.textCoinCost, R.id.recyclerVideos, R.id.rewardButton, R.id.become_vip};
        int[] words = {R.string.tab_earn, R.string.tab_follow, R.string.tab_like, R.string.tab_top_up, R.string.tab_settings};
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < 5; i++) {
            // getView() is used directly, so each tab's fragment must already be created with its
            // view by the time Home has launched.
            Fragment tab = adapter.getItem(i);
            assertEquals(types[i], tab.getClass());
            assertNotNull(tab.getView().findViewById(ownViews[i]));
            assertEquals(home.getString(words[i]), tabs.getTabAt(i).getText().toString());
            home.selectTab(i);
            // Idling the looper lets the pager settle before its current item is read.
            ShadowLooper.idleMainLooper();
            assertEquals(i, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        }

        // Before the subscription reaches the backend, the banner is visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.adContainer).getVisibility());
        // The backend marks the user vip asynchronously, and the stored user then reports isVip.
        waitFor(() -> backend.user("home_user").get("vip").getAsBoolean());
        assertTrue(storedUser().isVip());
        // Only a Home launched after the VIP flag is stored is checked for the hidden ad
        // container.
        HomeActivity vipHome = launch(HomeActivity.class, new Intent());
        assertEquals(View.GONE, vipHome.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void forcedUpdateDialogOpensStoreOrFinishes() {
        signIn("update_user");
        config.setValueForTest("force_update_current_version", 99);
        config.setValueForTest("force_update_store_url", "market://details?id=x");
        config.setValueForTest("force_update_required", true);
        // With the three config values set, Home opens an AlertDialog as it launches, and its
        // positive button starts an ACTION_VIEW intent carrying the store URL exactly as
        // configured.
        HomeActivity home = launch(HomeActivity.class, new Intent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=x", store.getDataString());
        // When the update is required, the negative button finishes Home instead of just closing
        // the dialog.
        HomeActivity forced = launch(HomeActivity.class, new Intent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(forced.isFinishing());

        // With required false, the same negative button only dismisses the dialog, and Home stays
        // open.
        config.setValueForTest("force_update_required", false);
        HomeActivity optional = launch(HomeActivity.class, new Intent());
        AlertDialog optionalDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        optionalDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(optionalDialog.isShowing());
        assertFalse(optional.isFinishing());

        // With the version set to 1, no new dialog appears, so the latest dialog is still the one
        // dismissed above.
        config.setValueForTest("force_update_current_version", 1);
        launch(HomeActivity.class, new Intent());
        assertTrue(ShadowDialog.getLatestDialog() == optionalDialog);
    }

    @Test
    public void backShowsExitDialogAndFreeCoinDialogCloses() {
        signIn("exit_user");
        // The show_free_coin extra makes Home show FreeCoinLoginDialog under the tag
        // DialogRewardFragment.
        HomeActivity home = launch(HomeActivity.class, new Intent().putExtra("show_free_coin", true));
        DialogFragment freeCoin = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DialogRewardFragment");
        assertTrue(freeCoin instanceof FreeCoinLoginDialog);
        ((FreeCoinLoginDialog) freeCoin).getBinding().root.performClick();
        // Clicking the dialog's root view dismisses it, and after the looper idles the fragment is
        // gone from the manager.
        ShadowLooper.idleMainLooper();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("DialogRewardFragment"));

        // Back press opens a NativeAdDialog instead of leaving, with its ad container GONE here.
        home.onBackPressed();
        NativeAdDialog exit = (NativeAdDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, exit.getBinding().container.getVisibility());
        // No closes the dialog and keeps Home running.
        exit.getBinding().btnNo.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // A second back press shows the dialog again, and Yes finishes Home at once without a
        // looper idle.
        home.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        ((NativeAdDialog) again).getBinding().btnYes.performClick();
        assertTrue(home.isFinishing());
    }
}
