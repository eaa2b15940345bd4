/*
 * Robolectric tests of ListCampaignActivity. Each test signs in, seeds campaigns through
 * FollowFragmentTest.createCampaign and the api service, launches the screen and uses waitFor
 * until the items it needs have loaded. It then checks rows, progress, thumbnails, the empty state
 * and deletion through the row menu. row() reads a laid-out row by position and is only meaningful
 * after that wait. One test also checks that fetchVideoInfo sends no error to RxJavaPlugins once
 * its observer has been disposed.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.model.VideoInfo;
import com.jalronor.tikfans.view.list_campaign.ListCampaignActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.VideoFetchViewModel;

import app.network.ApiServiceProvider;
import app.network.request.UserCampaignRequest;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

/** The signed-in user's own campaigns, with progress, thumbnails and the row menu. */
public class ListCampaignTest extends AppTestBase {

    /**
     * Returns null when the layout manager has not laid out position i, so callers use it only
     * after waitFor has seen the items. The view is looked up again on every call rather than
     * kept.
     */
    static View row(ListCampaignActivity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void listsOwnCampaignsWithProgressAndThumbnails() {
        UserInfo owner = signIn("maya.sketches");
        FollowFragmentTest.createCampaign(owner, "follow", owner.getUrlProfile(), 10);
        FollowFragmentTest.createCampaign(owner, "like", backend.videoUrl("maya.sketches", "7100000000000000102"), 4);
        UserInfo follower = signIn("tom.bakes");
        // Index 0 is taken to be the follow campaign created first. The follower credits it
        // through followVideo, which is what later gives "1/10". blockingFirst makes that request
        // finish before the owner signs in again.
        String id = backend.campaigns().get(0).getAsJsonObject().get("id").getAsString();
        ApiServiceProvider.INSTANCE.createApiService()
                .followVideo(new UserCampaignRequest(follower.getId(), id)).blockingFirst();
        // The owner signs in again because the screen lists the signed-in user's campaigns, and
        // tom.bakes was signed in last.
        signIn("maya.sketches");

        ListCampaignActivity activity = launch(ListCampaignActivity.class, new Intent());
        // Thumbnails are part of the condition because the rows can exist before their URLs are
        // filled in, and checking earlier could see empty strings.
        waitFor(() -> activity.items.size() == 2 && !activity.items.get(0).getUrlThumbnail().isEmpty()
                && !activity.items.get(1).getUrlThumbnail().isEmpty());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals("Progress : 1/10", ((TextView) row(activity, 0).findViewById(R.id.tv_progress)).getText().toString());
        // The bar holds 10 for 1 of 10 followers, which matches a percentage (1 * 100 / 10) rather
        // than the raw count of 1.
        assertEquals(10, ((ProgressBar) row(activity, 0).findViewById(R.id.progress)).getProgress());
        assertEquals("Progress : 0/4", ((TextView) row(activity, 1).findViewById(R.id.tv_progress)).getText().toString());
        // The follow campaign, whose link is a profile, shows no cover. The like campaign's
        // thumbnail is built from the video id in its link.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.iv_cover).getVisibility());
        assertTrue(activity.items.get(1).getUrlThumbnail().endsWith("/img/7100000000000000102.png"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        // Passing the activity's own list back to updateItems must leave two rows, neither
        // duplicating nor clearing them.
        activity.adapter.updateItems(activity.items);
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void shortVideoLinkIsFollowedAndALateErrorReachesNoOne() {
        UserInfo owner = signIn("maya.sketches");
        // The short form of a video link must still resolve to the same video id for the
        // thumbnail.
        FollowFragmentTest.createCampaign(owner, "like", backend.shortVideoUrl("7100000000000000102"), 4);
        ListCampaignActivity activity = launch(ListCampaignActivity.class, new Intent());
        waitFor(() -> activity.items.size() == 1 && !activity.items.get(0).getUrlThumbnail().isEmpty());
        assertTrue(activity.items.get(0).getUrlThumbnail().endsWith("/img/7100000000000000102.png"));

        List<Throwable> undelivered = new ArrayList<>();
        // While this handler is set, errors that RxJava cannot deliver land in the list instead of
        // the thread's uncaught-exception handler, so the test can assert that there are none.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            TestObserver<VideoInfo> reader = new TestObserver<>();
            Observable.<VideoInfo>create(emitter -> {
                // Disposing first means the emitter is already disposed when fetchVideoInfo runs.
                // An onError call on a disposed create() emitter is routed to RxJavaPlugins, so
                // the list stays empty only if fetchVideoInfo checks the emitter before reporting.
                reader.dispose();
                VideoFetchViewModel.Companion.fetchVideoInfo(backend.videoUrl("maya.sketches", "1"), true, emitter);
            }).subscribe(reader);
            assertEquals(Collections.emptyList(), undelivered);
        } finally {
            // Reset in finally so the handler cannot leak into other tests when the assertion
            // fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void rowMenuDeletesOnTheServerAndLastDeleteShowsEmptyState() {
        UserInfo owner = signIn("maya.sketches");
        FollowFragmentTest.createCampaign(owner, "follow", owner.getUrlProfile(), 10);
        ListCampaignActivity activity = launch(ListCampaignActivity.class, new Intent());
        waitFor(() -> activity.items.size() == 1);

        // The menu opens as a popup window. Its first entry is clicked through performItemClick
        // with a view taken from the adapter, since the popup's list is never laid out here.
        row(activity, 0).findViewById(R.id.menu).performClick();
        ListView menu = (ListView) Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        waitFor(() -> activity.items.isEmpty());

        // Checks the backend as well as the screen, so the delete must have reached the server and
        // not only the local list.
        assertEquals(0, backend.campaigns().size());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void userWithoutCampaignsSeesEmptyState() {
        signIn("lena.runs");
        ListCampaignActivity activity = launch(ListCampaignActivity.class, new Intent());
        // With no campaigns there are no items to count, so the wait is on the empty text becoming
        // visible.
        waitFor(() -> activity.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
