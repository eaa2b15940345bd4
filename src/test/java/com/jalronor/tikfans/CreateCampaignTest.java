/*
 * Tests campaign creation end to end against the stub backend. The tests pick counts in the
 * NumberPickerDialog and check the coin cost shown, the toast that Create ends with and what the
 * server then holds. Follow campaigns start from the home tab, and like campaigns from a video in
 * the videos tab or from a pasted link. Each server error code shows its own message. Helpers find
 * the shown fragment, drive the dialog, and seed users and campaigns on the server directly.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalronor.tikfans.base.TranslucentActivity;
import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.model.VideoInfo;
import com.jalronor.tikfans.view.add_video.AddVideoActivity;
import com.jalronor.tikfans.view.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.campaign.create.AddCampaignFragment;
import app.network.ApiServiceProvider;
import app.prefs.PrefsHelper;
import app.videos.VideosFragment;

public class CreateCampaignTest extends AppTestBase {

    /**
     * Returns the first shown fragment of the type; a missing one fails the test instead of
     * returning null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Opens the fragment's count row, picks entry index in the NumberPickerDialog and confirms. */
    private static void pick(Fragment fragment, int rowId, int index) {
        // The click opens the dialog, and idling the looper lets the fragment transaction finish
        // so the dialog's view exists.
        fragment.requireView().findViewById(rowId).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("NumberPickerDialog").requireView();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker)).setValue(index);
        dialog.findViewById(R.id.buttonConfirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /** Clicks Create and waits for the toast it ends with. */
    private static String create(Fragment fragment) {
        // Toasts are cleared first, so the wait below can only end on the toast this click causes.
        ShadowToast.reset();
        fragment.requireView().findViewById(R.id.buttonCreate).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stores the user as the app does and tells the open screens. */
    private static void store(UserInfo user) {
        PrefsHelper.getInstance(USER_PREFS).put("PREF_USER_INFO", user);
        App.getInstance().getListenerUtils().notifyUserInfo(user);
    }

    private static void openCampaigns(UserInfo user, int count) {
        for (int i = 0; i < count; i++) {
            // Each campaign is created through the API with a total of one, bypassing the screen.
            Campaign c = new Campaign();
            c.setUserId(user.getId());
            c.setTotal(1);
            c.setTotalRemain(1);
            c.setTypeCampaign("follow");
            ApiServiceProvider.INSTANCE.createApiService().createCampaign(c).blockingFirst();
        }
    }

    @Test
    public void followCampaignFromHomeTabSpendsCoins() {
        UserInfo user = signIn("ann.follow");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        AddCampaignFragment fragment = fragment(home, AddCampaignFragment.class);
        // 500 is the cost shown before any count is picked.
        assertEquals("500", text(fragment, R.id.textCoinCost));
        // Entry 1 is 20 follows, for 1,000 coins.
        pick(fragment, R.id.layoutFollow, 1);
        assertEquals("20", text(fragment, R.id.textFollowCount));
        assertEquals("1,000", text(fragment, R.id.textCoinCost));

        assertEquals(home.getString(R.string.create_campaign_success), create(fragment));
        // A new user on the stub has 1,000 coins, as the next test checks, so paying 1,000 leaves
        // 0, both in storage and on screen.
        assertEquals(0, storedUser().getCoins());
        assertEquals("0", text(fragment, R.id.tvCoin));
        // The first campaign on the server carries the signed-in user's profile URL and the picked
        // total.
        JsonObject campaign = backend.campaigns().get(0).getAsJsonObject();
        assertEquals("follow", campaign.get("typeCampaign").getAsString());
        assertEquals(20, campaign.get("total").getAsInt());
        assertEquals(user.getUrlProfile(), campaign.get("url").getAsString());
        // The home screen stays open after a campaign is created, unlike the video screen in the
        // like test.
        assertTrue(!home.isFinishing());
    }

    @Test
    public void costIsLoweredForVipAndTooFewCoinsCallsNoServer() throws Exception {
        UserInfo user = signIn("ann.vip");
        // VIP is set only in the stored user, not on the server.
        user.setVip(true);
        PrefsHelper.getInstance(USER_PREFS).put("PREF_USER_INFO", user);
        PrefsHelper.getInstance().putLong("vip_reduce", 20);
        // A held subscription keeps the top-up tab from removing VIP.
        BillingClient.setPurchasesForTest("subs", List.of(new Purchase("{\"purchaseToken\":\"vip\"}", "")));
        HomeActivity home = launch(HomeActivity.class, new Intent());
        AddCampaignFragment fragment = fragment(home, AddCampaignFragment.class);
        // The VIP cost starts at 400, where the first test shows 500 for the same screen.
        assertEquals("400", text(fragment, R.id.textCoinCost));
        pick(fragment, R.id.layoutFollow, 2);
        assertEquals("2,000", text(fragment, R.id.textCoinCost));

        // 2,000 is more than the 1,000 coins held, so the screen refuses without calling the
        // server.
        assertEquals(home.getString(R.string.not_enough_coins), create(fragment));
        assertEquals(0, backend.campaigns().size());
        // The server still has no campaign and the full 1,000 coins.
        assertEquals(1000, backend.user("ann.vip").get("coins").getAsInt());
    }

    @Test
    public void eachServerErrorCodeShowsItsOwnMessage() {
        UserInfo user = signIn("ann.errors");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        AddCampaignFragment fragment = fragment(home, AddCampaignFragment.class);

        // A copy of the user under an id the stub does not know makes the server answer that the
        // user is not found.
        JsonObject stranger = new Gson().toJsonTree(user).getAsJsonObject();
        stranger.addProperty("id", "nobody");
        store(new Gson().fromJson(stranger, UserInfo.class));
        assertEquals(home.getString(R.string.not_found_user), create(fragment));

        store(user);
        // Five open campaigns reach the limit for a non-VIP user.
        openCampaigns(user, 5);
        assertEquals(home.getString(R.string.limit_campaign_5), create(fragment));

        user.setVip(true);
        // VIP is now set on the server too, and five more campaigns make ten, the VIP limit.
        ApiServiceProvider.INSTANCE.createApiService().updateVip(user).blockingFirst();
        store(user);
        openCampaigns(user, 5);
        assertEquals(home.getString(R.string.limit_campaign_10), create(fragment));

        // The stored balance is higher than the server's, so only the server refuses.
        user.setCoins(100000);
        store(user);
        // Entry 2 costs more than the 1,000 coins the server holds, while the stored balance
        // allows it.
        pick(fragment, R.id.layoutFollow, 2);
        assertEquals(home.getString(R.string.not_enough_coins), create(fragment));
        // All ten campaigns came from openCampaigns; none of the Create taps added one.
        assertEquals(10, backend.campaigns().size());
    }

    @Test
    public void likeCampaignFromVideosTab() {
        signIn("maya.sketches");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        VideosFragment videos = fragment(home, VideosFragment.class);
        RecyclerView list = videos.requireView().findViewById(R.id.recyclerVideos);
        // Waiting for three children as well as three items makes sure the rows are laid out
        // before they are clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        // The first row opens AddVideoActivity and the second a video's campaign screen. Each
        // intent is read right after its click, since nextStarted consumes it.
        list.getChildAt(0).performClick();
        assertEquals(AddVideoActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        list.getChildAt(1).performClick();
        Intent intent = nextStarted(home);
        assertEquals(TranslucentActivity.class.getName(), intent.getComponent().getClassName());

        TranslucentActivity screen = launch(TranslucentActivity.class, intent);
        AddCampaignFragment fragment = fragment(screen, AddCampaignFragment.class);
        // On this screen the back arrow shows and the follow row is hidden, leaving only a like
        // campaign.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.ivBack).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.layoutFollow).getVisibility());
        ImageView cover = fragment.requireView().findViewById(R.id.imageCover);
        // The cover loads asynchronously, so the test waits for a drawable before picking.
        waitFor(() -> cover.getDrawable() != null);
        pick(fragment, R.id.layoutLike, 1);
        assertEquals("20", text(fragment, R.id.textLikeCount));

        assertEquals(screen.getString(R.string.create_campaign_success), create(fragment));
        // Success finishes this screen.
        assertTrue(screen.isFinishing());
        JsonObject campaign = backend.campaigns().get(0).getAsJsonObject();
        assertEquals("like", campaign.get("typeCampaign").getAsString());
        assertEquals(20, campaign.get("total").getAsInt());
        // The saved URL is the stub's URL for the chosen video.
        assertEquals(backend.videoUrl("maya.sketches", "7100000000000000101"), campaign.get("url").getAsString());

        // The videos arrive after the tab's view is gone while the tab itself stays.
        home.getSupportFragmentManager().beginTransaction().detach(videos).commitNow();
        // Clearing the list first lets the wait tell the new answer apart from the earlier load.
        // Passing shows that an answer arriving with no view is still taken into the list.
        videos.videos.clear();
        videos.viewModel.addDisposable(videos.viewModel.loadCurrentVideo("maya.sketches"));
        waitFor(() -> videos.videos.size() == 3);
    }

    @Test
    public void addVideoByLinkGoesToLikeCampaign() {
        signIn("tom.bakes");
        AddVideoActivity screen = launch(AddVideoActivity.class, new Intent());
        EditText url = screen.findViewById(R.id.edtUrl);
        // An empty field is refused with a toast.
        screen.findViewById(R.id.btnAddVideo).performClick();
        assertEquals(screen.getString(R.string.please_enter_video_url), ShadowToast.getTextOfLatestToast());

        String link = backend.videoUrl("tom.bakes", "7100000000000000202");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip with no text leaves the field empty.
        clipboard.setPrimaryClip(ClipData.newIntent("no text", new Intent()));
        screen.findViewById(R.id.btnPaste).performClick();
        assertEquals("", url.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        screen.findViewById(R.id.btnPaste).performClick();
        assertEquals(link, url.getText().toString());

        // Video id 1 does not resolve on the stub, so a network-error toast shows and no screen
        // starts.
        url.setText(backend.videoUrl("tom.bakes", "1"));
        ShadowToast.reset();
        screen.findViewById(R.id.btnAddVideo).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.error_system_or_network), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(screen));

        url.setText(link);
        screen.findViewById(R.id.btnAddVideo).performClick();
        // A resolved link finishes this screen and opens the campaign screen with type 2 and the
        // video as extras.
        waitFor(screen::isFinishing);
        Intent intent = nextStarted(screen);
        assertEquals(TranslucentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", 0));
        VideoInfo video = (VideoInfo) intent.getSerializableExtra("video");
        assertNotNull(video);
        assertEquals("7100000000000000202", video.getId());
    }
}
