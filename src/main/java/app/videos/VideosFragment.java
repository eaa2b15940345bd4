/*
 * Lists the current user's videos in a three-column grid and opens the add-campaign screen for a
 * picked video. initData gets a VideosPresenter from ViewModelProvider, gives it the activity and
 * this fragment as navigator, and creates the adapter; initView then sets up the grid, shows a
 * placeholder item and starts loadCurrentVideo for the signed-in user. The presenter answers
 * through VideosView: showLoading and hideLoading toggle the progress bar, and showVideos rebuilds
 * the shared videos list with a leading type-2 item and refreshes the adapter on the UI thread.
 * View lookups go through findCachedView, whose cache is cleared in onDestroyView.
 */
package app.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.base.BaseAdapter;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.model.VideoInfo;
import com.jalronor.tikfans.view.add_video.AddVideoActivity;
import com.google.gson.Gson;

import app.base.BaseFragment;
import app.campaign.adapter.VideoAdapter;
import app.config.ViewUtilsKt;
import app.listener.VideoListener;
import app.theme.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VideosFragment extends BaseFragment implements VideosView, VideoListener {
    public static final Companion Companion = new Companion(null);

    /**
     * Set in initData; initView throws if it is used before then.
     */
    public VideosPresenter viewModel;
    public VideoAdapter adapter;
    @NonNull
    public ArrayList<VideoInfo> videos = new ArrayList();
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    public VideosFragment() {
    }

    public void clearViewCache() {
        cachedViews.clear();
    }

    public int getLayoutId() {
        return R.layout.activity_user_videos;
    }

    public void initData() {
        super.initData();
        // The fragment is passed as owner, so the presenter is scoped to this fragment.
        this.viewModel = new ViewModelProvider(this).get(VideosPresenter.class);
        viewModel.setActivity(this.getActivity());
        viewModel.setNavigator(this);
        adapter = new VideoAdapter(this);
    }

    public void initView() {
        super.initView();
        AppCompatImageView placeholder = (AppCompatImageView) this.findCachedView(ViewIds.imagePlaceholder);
        placeholder.setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerVideos);
        VideoAdapter videoAdapter = this.adapter;
        // initData must run before initView, or this throws because no adapter exists yet.
        if (videoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerView.setAdapter(videoAdapter);
        // The second lookup of the same id is answered from the cache, not a new view search.
        recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerVideos);
        // A span count of 3 lays the items out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Shown before the request returns, so the grid is never empty. A recreated view keeps the
        // list it already holds, item 0 included.
        VideoInfo video = new VideoInfo(2);
        if (videos.isEmpty()) videos.add(video);
        BaseAdapter baseAdapter = adapter;
        if (baseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        baseAdapter.updateItems(videos);
        // Without user info no request is made, and the grid keeps only the list it already holds.
        UserInfo userInfo = this.getUserInfo();

        if (userInfo != null) {
            VideosPresenter presenter = this.viewModel;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            // The presenter keeps the returned subscription, so its lifetime follows the
            // presenter's.
            presenter.addDisposable(presenter.loadCurrentVideo(userInfo.getUniqueId()));
        }

        ConstraintLayout layoutAddVideo = (ConstraintLayout) this.findCachedView(ViewIds.layoutAddVideo);
        layoutAddVideo.setOnClickListener(v -> onEmptyClicked(v));
    }

    /**
     * Returns a cached view or searches the root view and caches the match; for example, the first
     * lookup of recyclerVideos searches, and later ones return the stored instance. It returns
     * null when there is no root view or no match, and nulls are not cached, so a later call
     * searches again.
     */
    @Nullable
    public View findCachedView(int viewId) {
        View view = this.cachedViews.get(viewId);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(viewId);
            if (view == null) {
                return null;
            }

            this.cachedViews.put(viewId, view);
        }

        return view;
    }

    public void showVideos(@NonNull ArrayList<VideoInfo> videos) {
        // The list is rebuilt rather than appended: 4 received videos give 5 items, with the
        // type-2 item at position 0.
        this.videos.clear();
        VideoInfo header = new VideoInfo(2);
        this.videos.add(header);
        this.videos.addAll(videos);
        Activity activity = this.getActivity();
        if (activity != null) {
            // With no activity attached, the list is changed but the adapter is not refreshed
            // here.
            activity.runOnUiThread(() -> {
                VideosFragment.refreshList(VideosFragment.this);
            });
        }
        // The parameter shadows the field, so the log shows the received videos without the
        // leading item.
        Log.d(this.getLogTag(), new Gson().toJson(videos));
    }

    @Override
    public void onVideoFinished() {
        // Finishing a video opens AddVideoActivity.
        startActivity(new Intent(getActivity(), AddVideoActivity.class));
    }

    public static final void onEmptyClicked(View v) {
    }

    public void hideLoading() {
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.findCachedView(ViewIds.progressLoading);
        // The answer may come after the view is destroyed, while this fragment stays.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.findCachedView(ViewIds.progressLoading);
        // Same null check as hideLoading, for a call that arrives after the view is gone.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public void onUserInfoChanged(@NonNull UserInfo user) {
        super.onUserInfoChanged(user);
        TextView coinsText = (TextView) this.findCachedView(ViewIds.textCoins);
        ViewUtilsKt.setCoinText(coinsText, user.getCoins());
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops the destroyed views, so lookups after recreation find the new
        // ones.
        this.clearViewCache();
    }

    public void onResume() {
        super.onResume();
        // Coins are refreshed every time the fragment resumes, when user info is available.
        UserInfo userInfo = this.getUserInfo();
        if (userInfo != null) {
            this.onUserInfoChanged(userInfo);
        }
    }
    public static final void refreshList(VideosFragment fragment) {
        // The adapter is rechecked because this static method can be called with any fragment.
        BaseAdapter baseAdapter = fragment.adapter;
        if (baseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        baseAdapter.updateItems(fragment.videos);
        RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(ViewIds.recyclerVideos);
        // Scrolls back so item 0 is visible after each reload, while the view exists.
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    public void onVideoInfo(@NonNull VideoInfo videoInfo) {
        // The video is stored under "video" as a Serializable, so VideoInfo must be serializable.
        Bundle data = new Bundle();
        data.putSerializable("video", videoInfo);
        // The video and type 2 are passed together in the bundle to showAddCampaign.
        data.putInt("type", 2);
       ViewUtilsKt.showAddCampaign(this.getActivity(), data);
    }

    public static final class Companion {
        @NonNull
        public final VideosFragment newInstance() {
            Bundle args = new Bundle();
            VideosFragment fragment = new VideosFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
