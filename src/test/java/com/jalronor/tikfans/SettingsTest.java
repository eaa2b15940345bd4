/*
 * Drives the settings tab of HomeActivity. settings() switches to tab 4 and returns the
 * SettingsFragment's view, and click() presses an entry and returns the intent it started. One
 * test checks the profile figures and where each entry leads. The other checks that a VIP user
 * sees neither offer and that log out clears the user and restarts at AddUserActivity.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.view.add_username.AddUserActivity;
import com.jalronor.tikfans.view.home.HomeActivity;
import com.jalronor.tikfans.view.introduce.IntroduceActivity;
import com.jalronor.tikfans.view.language_open.LanguageOpenActivity;
import com.jalronor.tikfans.view.list_campaign.ListCampaignActivity;
import com.jalronor.tikfans.view.register_vip.RegisterVipActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import app.prefs.PrefsHelper;
import app.settings.SettingsFragment;

public class SettingsTest extends AppTestBase {
    private View settings(HomeActivity home) {
        home.selectTab(4);
        // The condition holds from the start, so this only gives the tab change a turn to run
        // before the fragments are read.
        waitFor(() -> true);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // requireView throws if the fragment has no view yet.
            if (f instanceof SettingsFragment) return f.requireView();
        }
        // Reached when no attached fragment is a SettingsFragment after switching to tab 4.
        throw new AssertionError("no settings tab");
    }

    private static Intent click(HomeActivity home, View root, int id) {
        root.findViewById(id).performClick();
        return nextStarted(home);
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void profileAndEntries() {
        signIn("maya.sketches");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        View root = settings(home);
        assertEquals("@maya.sketches", ((TextView) root.findViewById(R.id.textUniqueId)).getText().toString());
        // The coin count is shown with grouping ("1,000") and the follower count in shortened form
        // ("1.5k").
        assertEquals("1,000", ((TextView) root.findViewById(R.id.tvCoin)).getText().toString());
        assertEquals("1.5k", ((TextView) root.findViewById(R.id.textFollowers)).getText().toString());
        assertEquals("87", ((TextView) root.findViewById(R.id.textFollowing)).getText().toString());
        assertEquals(home.getString(R.string.vip_account, 10L), ((TextView) root.findViewById(R.id.textVipAccount)).getText().toString());

        Intent store = click(home, root, R.id.free_50);
        // The free_50 entry opens this app's store page and then hides itself.
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertEquals(View.GONE, root.findViewById(R.id.free_50).getVisibility());

        Intent facebook = click(home, root, R.id.free_100);
        // Handing RESULT_OK back for the share intent is what makes the fragment store share_app
        // and hide free_100.
        Shadows.shadowOf(home).receiveResult(facebook, Activity.RESULT_OK, null);
        waitFor(() -> true);
        assertTrue(PrefsHelper.getInstance().getBoolean("share_app", false));
        assertEquals(View.GONE, root.findViewById(R.id.free_100).getVisibility());

        Intent share = click(home, root, R.id.share_app);
        // Share and contact start chooser intents, so the action and the mailto scheme are read
        // from the intent inside EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        Intent mail = click(home, root, R.id.contact_us);
        assertEquals("mailto", mail.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData().getScheme());
        assertEquals(RegisterVipActivity.class.getName(), target(click(home, root, R.id.become_vip)));
        assertEquals(ListCampaignActivity.class.getName(), target(click(home, root, R.id.your_campaigns)));
        assertEquals(LanguageOpenActivity.class.getName(), target(click(home, root, R.id.change_language)));
        assertEquals(IntroduceActivity.class.getName(), target(click(home, root, R.id.introduce)));
        root.findViewById(R.id.layout_coin).performClick();
        // The coin area switches the pager to index 3, the top-up tab opened in TopUpTest.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void vipSeesNoOfferRateStaysHiddenAndLogOut() throws Exception {
        // A held vip_month subscription is reported so that the VIP user keeps the flag. TopUpTest
        // shows a VIP user without one losing it.
        BillingClient.setPurchasesForTest("subs", Collections.singletonList(
                new Purchase("{\"productId\":\"vip_month\",\"purchaseToken\":\"held\"}", "")));
        UserInfo user = signIn("tom.bakes");
        user.setVip(true);
        // The user is written back under PREF_USER_INFO so that HomeActivity reads them as VIP.
        PrefsHelper.getInstance(USER_PREFS).put("PREF_USER_INFO", user);
        HomeActivity first = launch(HomeActivity.class, new Intent());
        // free_50 is pressed in a first HomeActivity, and a second launch checks that it stays
        // hidden, so its hidden state outlives the activity.
        click(first, settings(first), R.id.free_50);
        HomeActivity home = launch(HomeActivity.class, new Intent());
        View root = settings(home);
        assertEquals(View.GONE, root.findViewById(R.id.free_50).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.become_vip).getVisibility());

        root.findViewById(R.id.log_out).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Pressing the dialog's positive button is what logs out. Without it the user would stay
        // stored.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertNull(storedUser());
        Intent next = nextStarted(home);
        assertEquals(AddUserActivity.class.getName(), target(next));
        // Masking with both flags checks only those two bits, and both must be set so that the old
        // back stack is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
