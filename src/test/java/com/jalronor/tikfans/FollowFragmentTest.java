/*
 * Drives the earn tab of HomeActivity against the backend's users and campaigns. One account signs
 * in and posts a campaign, then a second signs in and opens the tab. Each test clicks the tab's
 * buttons and checks both the views and what the backend recorded. The helpers share the backend
 * and the user last passed to signIn, so a campaign must exist before openTab, which waits only
 * for the first load. The viewer starts at 1,000 coins and one completed action adds 50, which
 * gives the 1,050 checked throughout.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalronor.tikfans.base.TranslucentActivity;
import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.view.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.campaign.action.FollowFragment;
import app.campaign.action.WarningDialog;
import app.config.AppSettings;
import app.config.ViewUtilsKt;
import app.network.ApiServiceProvider;
import app.network.request.CampaignIdRequest;
import app.network.request.UserIdRequest;
import app.prefs.PrefsHelper;

/** The earn-coins tab (Home's tab 0) with campaigns of another user on the stub. */
public class FollowFragmentTest extends AppTestBase {

    /** Creates a campaign of the given owner as AddCampaignFragment sends it; answers its id. */
    String create(UserInfo owner, String type, String url, int total) {
        // The id is read back from the last campaign the backend stored, not from c, so this
        // relies on the backend appending campaigns in the order they arrive.
        createCampaign(owner, type, url, total);
        return campaign(backend.campaigns().size() - 1).get("id").getAsString();
    }

    /**
     * The price is total times 50, so 10 actions cost 500 coins, and totalRemain starts equal to
     * total.
     */
    static void createCampaign(UserInfo owner, String type, String url, int total) {
        Campaign c = new Campaign();
        c.setUserId(owner.getId());
        c.setCoins(total * 50);
        c.setUniqueId(owner.getUniqueId());
        c.setId(owner.getId());
        c.setTotal(total);
        c.setTotalRemain(total);
        c.setUrl(url);
        c.setTypeCampaign(type);
        // Blocks until the backend answers, so the campaign exists before the viewer signs in and
        // opens the tab.
        ApiServiceProvider.INSTANCE.createApiService().createCampaign(c).blockingFirst();
    }

    /**
     * Index i follows the backend's storage order, so campaign(0) is the first campaign a test
     * created.
     */
    JsonObject campaign(int i) {
        return backend.campaigns().get(i).getAsJsonObject();
    }

    /** Opens Home as the signed-in user and waits until tab 0 has its first campaign or none. */
    FollowFragment openTab() {
        // Home is launched and the earn tab is then looked up by type among the activity's
        // fragments; get() throws if Home holds none.
        HomeActivity home = launch(HomeActivity.class, new Intent());
        FollowFragment tab = (FollowFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FollowFragment).findFirst().get();
        // The tab loads asynchronously, and its views are worth reading only once a campaign has
        // arrived or the empty text has appeared.
        waitFor(() -> tab.campaign != null || shows(tab, R.id.tvEmpty));
        return tab;
    }

    static String text(FollowFragment tab, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    static boolean shows(FollowFragment tab, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
        return tab.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    long coins(String uniqueId) {
        // Reads the balance from the backend, as opposed to storedUser(), the copy the app keeps
        // on the device.
        return backend.user(uniqueId).get("coins").getAsLong();
    }

    @Test
    public void followingAnotherUsersCampaignEarnsCoins() {
        UserInfo owner = signIn("maya.sketches");
        create(owner, "follow", owner.getUrlProfile(), 10);
        signIn("tom.bakes");
        FollowFragment tab = openTab();
        // Follow campaigns show the owner's name with an @ prefix, while tvCoin shows the viewer's
        // own balance of 1,000 before any action.
        waitFor(() -> text(tab, R.id.tvName).equals("@maya.sketches"));
        assertEquals("1,000", text(tab, R.id.tvCoin));

        tab.getView().findViewById(R.id.btnFollow).performClick();
        // Waiting on the stored user makes sure the app has saved the new balance before the
        // backend and view checks run.
        waitFor(() -> storedUser().getCoins() == 1050);

        assertEquals(1050, coins("tom.bakes"));
        assertEquals(141, storedUser().getFollowingCount());
        // The remaining count falls from 10 to 9, and with no other campaign open the tab switches
        // to its empty text and hides the content.
        assertEquals(9, campaign(0).get("totalRemain").getAsInt());
        assertEquals("1,050", text(tab, R.id.tvCoin));
        assertTrue(shows(tab, R.id.tvEmpty));
        assertFalse(shows(tab, R.id.layoutContent));
    }

    @Test
    public void skipMovesOnAndTheCampaignDoesNotComeBack() {
        UserInfo owner = signIn("maya.sketches");
        create(owner, "follow", owner.getUrlProfile(), 10);
        UserInfo other = signIn("lena.runs");
        create(other, "follow", other.getUrlProfile(), 10);
        UserInfo user = signIn("tom.bakes");
        FollowFragment tab = openTab();
        waitFor(() -> text(tab, R.id.tvName).equals("@maya.sketches"));

        // Skipping credits nothing and shows the next campaign in the backend's order.
        tab.getView().findViewById(R.id.btnSkip).performClick();
        waitFor(() -> text(tab, R.id.tvName).equals("@lena.runs"));
        // Asking the backend for this viewer's campaigns now returns only lena's, so the skipped
        // one is not offered again.
        assertEquals(1, ApiServiceProvider.INSTANCE.createApiService()
                .getCampaignForUser(new UserIdRequest(user.getId())).blockingFirst().getCampaigns().size());
        assertEquals(1000, coins("tom.bakes"));
    }

    @Test
    public void likeReadsTheVideoPageAndEarnsCoins() {
        UserInfo owner = signIn("maya.sketches");
        // A like campaign points at a video page of the owner rather than at the profile.
        create(owner, "like", backend.videoUrl("maya.sketches", "7100000000000000101"), 4);
        signIn("tom.bakes");
        FollowFragment tab = openTab();
        // Unlike a follow campaign, the name is shown without the @, and the action button carries
        // the like text.
        waitFor(() -> text(tab, R.id.tvName).equals("maya.sketches"));
        assertEquals(getString(R.string.like), text(tab, R.id.btnFollow));

        tab.getView().findViewById(R.id.btnFollow).performClick();
        waitFor(() -> storedUser().getCoins() == 1050);
        // Four likes become three after one action, and the tab shows its empty text since nothing
        // else is open.
        assertEquals(3, campaign(0).get("totalRemain").getAsInt());
        assertTrue(shows(tab, R.id.tvEmpty));
    }

    @Test
    public void errorAnswersAreShownAndCreditNothing() {
        UserInfo owner = signIn("maya.sketches");
        // Pointing the campaign at a profile name the backend does not know makes loading the
        // target fail.
        String id = create(owner, "follow", owner.getUrlProfile().replace("maya.sketches", "no.one"), 10);
        signIn("tom.bakes");
        FollowFragment tab = openTab();
        // The failure comes back as a toast while the campaign's content stays on screen, so the
        // button can still be clicked.
        waitFor(() -> "This user was not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(tab, R.id.layoutContent));
        // Deleting the campaign after the tab has loaded it makes the next click hit a closed
        // campaign.
        ApiServiceProvider.INSTANCE.createApiService().deleteCampaign(new CampaignIdRequest(id)).blockingFirst();

        tab.getView().findViewById(R.id.btnFollow).performClick();
        // The backend's refusal is shown as a toast, and the balance stays at 1,000 both in
        // storage and on screen.
        waitFor(() -> "This campaign is no longer open.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, storedUser().getCoins());
        assertEquals("1,000", text(tab, R.id.tvCoin));
    }

    @Test
    public void warningDialogCancelStopsAndOkGoesOn() {
        // Set before Home opens; with it on, a click on the action button first shows
        // WarningDialog instead of acting.
        AppSettings.INSTANCE.setShowWarningDialog(true);
        UserInfo owner = signIn("maya.sketches");
        create(owner, "follow", owner.getUrlProfile(), 10);
        signIn("tom.bakes");
        FollowFragment tab = openTab();

        tab.getView().findViewById(R.id.btnFollow).performClick();
        waitFor(() -> dialog(tab) != null);
        // Cancel closes the dialog without sending the action, so totalRemain stays at 10.
        dialog(tab).getView().findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> dialog(tab) == null);
        assertEquals(10, campaign(0).get("totalRemain").getAsInt());

        tab.getView().findViewById(R.id.btnFollow).performClick();
        waitFor(() -> dialog(tab) != null);
        // Ticking the box before Yes stores never_show_warning_dialog, and Yes goes on with the
        // follow.
        dialog(tab).getView().findViewById(R.id.cb_never_show_again).performClick();
        dialog(tab).getView().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> storedUser().getCoins() == 1050);
        assertTrue(PrefsHelper.getInstance().getBoolean("never_show_warning_dialog"));
        assertNull(dialog(tab));

        // Outside the tab, showWarningDialog starts TranslucentActivity. Its intent is taken from
        // the started activities and launched by hand, and the hosted fragment must be a
        // WarningDialog that still has its checkbox.
        ViewUtilsKt.showWarningDialog(tab.requireActivity(), new Bundle());
        TranslucentActivity screen = launch(TranslucentActivity.class, nextStarted(tab.requireActivity()));
        assertTrue(screen.fragment instanceof WarningDialog);
        assertNotNull(screen.fragment.requireView().findViewById(R.id.cb_never_show_again));
    }

    static WarningDialog dialog(FollowFragment tab) {
        // Answers null while no dialog is shown, which is what the waits above poll for.
        return (WarningDialog) tab.getChildFragmentManager().findFragmentByTag("WarningDialog");
    }

    static String getString(int id) {
        return App.getInstance().getString(id);
    }
}
