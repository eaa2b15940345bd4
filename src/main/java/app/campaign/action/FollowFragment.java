/*
 * Runs the earn-coins screen as a queue of campaigns worked through one at a time. The presenter,
 * set up in initData, fetches the list for the signed-in user. onCampaignForUser fills the queue,
 * and showNextCampaign moves its head into campaign and asks for the target to display. The main
 * button runs through confirmAction and doAction. Every follow success, like success or skip ends
 * in showNextCampaign, so the queue only shrinks until a new list arrives.
 */
package app.campaign.action;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.model.VideoInfo;

import app.base.BaseFragment;
import app.config.AppSettings;
import app.config.AppUtils;
import app.config.ViewUtilsKt;
import app.listener.ReadyListener;
import app.prefs.PrefsHelper;

import java.util.ArrayList;

/**
 * The earn-coins tab: shows the campaigns of other users one at a time. Following the profile or
 * liking the video of the shown campaign credits coins; skipping moves on to the next one.
 */
public final class FollowFragment extends BaseFragment implements HomeView {
    /**
     * Each create() call returns a new fragment; the factory keeps no state.
     */
    public static final Factory factory = new Factory();
    public CampaignPresenter presenter;
    /**
     * Campaigns not yet shown. showNextCampaign removes from the front, and onCampaignForUser
     * replaces the whole content.
     */
    public final ArrayList<Campaign> campaigns = new ArrayList<>();
    /**
     * The campaign on screen, and the target of every button and callback; while it is null both
     * buttons do nothing.
     */
    public Campaign campaign;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter comes from this fragment's ViewModelProvider, so it lives as long as the
        // fragment, and its answers come back through the HomeView methods below.
        presenter = new ViewModelProvider(this).get(CampaignPresenter.class);
        presenter.setActivity(getActivity());
        presenter.setNavigator(this);
    }

    @Override
    public void initView() {
        super.initView();
        View root = requireView();
        // Both listeners check campaign, so taps after the queue has emptied do nothing.
        root.findViewById(R.id.btnFollow).setOnClickListener(view -> {
            if (campaign != null) {
                confirmAction();
            }
        });
        root.findViewById(R.id.btnSkip).setOnClickListener(view -> {
            if (campaign != null) {
                presenter.addDisposable(presenter.skip(campaign.getId(), userInfo.getId(), true));
            }
        });
        // With no user yet, neither the coin text nor the campaign list is loaded here.
        if (userInfo != null) {
            onUserInfoChanged(userInfo);
            presenter.addDisposable(presenter.getCampaignForUser(userInfo.getId()));
        }
    }

    @Override
    public void onUserInfoChanged(@NonNull UserInfo user) {
        super.onUserInfoChanged(user);
        if (getView() != null) {
            ViewUtilsKt.setCoinText(getView().findViewById(R.id.tvCoin), user.getCoins());
        }
    }

    /**
     * The warning shows before a follow or a like while the setting is on and the user has not
     * chosen never to see it again.
     */
    public void confirmAction() {
        if (AppSettings.INSTANCE.isShowWarningDialog()
                && !PrefsHelper.getInstance().getBoolean("never_show_warning_dialog")) {
            WarningDialog dialog = WarningDialog.factory.create();
            dialog.setListener(new ReadyListener() {
                @Override
                public void onReady() {
                    doAction();
                }

                @Override
                public void cancel() {
                }
            });
            dialog.show(getChildFragmentManager(), "WarningDialog");
        } else {
            doAction();
        }
    }

    public void doAction() {
        // A follow opens the profile and reports at once. A like first reads the video page, and
        // the report is sent from onVideoJsoupAndLike or onVideoJsoupAndLikeError.
        if (isFollowCampaign()) {
            AppUtils.INSTANCE.openTikTokUrl(requireContext(), campaign.getUrl());
            presenter.addDisposable(presenter.followVideo(campaign.getId(), userInfo.getId()));
        } else {
            presenter.addDisposable(presenter.getVideoJsoupAndLike(campaign.getUrl()));
        }
    }

    public boolean isFollowCampaign() {
        // Any type other than "follow", null included, is treated as a like; calling equals on the
        // literal never throws on null.
        return "follow".equals(campaign.getTypeCampaign());
    }

    /**
     * Campaigns are shown in the order the server lists them; the one shown is taken off the list,
     * so a campaign done or skipped does not come back.
     */
    public void showNextCampaign() {
        // With the queue empty, campaign is cleared before the empty state shows, so the button
        // listeners stop acting.
        if (campaigns.isEmpty()) {
            campaign = null;
            showEmptyState();
            return;
        }
        // Example: with three queued campaigns, the first goes to campaign and two remain for
        // later calls.
        campaign = campaigns.remove(0);
        View root = requireView();
        root.findViewById(R.id.tvEmpty).setVisibility(View.GONE);
        // The last target is cleared; the buttons stay usable even if the lookup below fails.
        showTarget("", null);
        ((Button) root.findViewById(R.id.btnFollow)).setText(isFollowCampaign() ? R.string.follow : R.string.like);
        // The lookup answer arrives through showProfile or onVideoInfo and fills the target
        // cleared above.
        if (isFollowCampaign()) {
            presenter.addDisposable(presenter.getUserInfo(campaign.getUrl()));
        } else {
            presenter.addDisposable(presenter.getVideoByJsoup(campaign.getUrl()));
        }
    }

    public void showMessage(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showTarget(String name, String image) {
        View root = requireView();
        // Showing a target also undoes hideContent from an earlier empty state.
        root.findViewById(R.id.layoutContent).setVisibility(View.VISIBLE);
        ((TextView) root.findViewById(R.id.tvName)).setText(name);
        Glide.with(this).load(image).into((ImageView) root.findViewById(R.id.ivAvatar));
    }

    public void setProgressVisible(boolean visible) {
        if (getView() != null) {
            getView().findViewById(R.id.progressBar).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The server answers the user with the coins and counts after the follow or like; it is stored.
     */
    public void onCoinsEarned(UserInfo user) {
        // The stored user is replaced before the next campaign shows, so the new coin count is
        // what saveUserInfo keeps.
        userInfo = user;
        saveUserInfo();
        showNextCampaign();
    }

    @Override
    public void hideLoading() {
        setProgressVisible(false);
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @Override
    public void onCampaignError(String error) {
        showMessage(error);
    }

    @Override
    public void onVideoInfo(VideoInfo videoInfo) {
        // Unlike showProfile, the name is shown without an @ prefix and the image is the video
        // cover.
        showTarget(videoInfo.getUniqueId(), videoInfo.getCover());
    }

    @Override
    public void onFollowError(String error) {
        showMessage(error);
    }

    @Override
    public void hideContent() {
        requireView().findViewById(R.id.layoutContent).setVisibility(View.GONE);
    }

    @Override
    public void onCampaignForUser(ArrayList<Campaign> campaigns) {
        // The list is cleared first, so a null answer leaves an empty queue and shows the empty
        // state.
        this.campaigns.clear();
        if (campaigns != null) {
            this.campaigns.addAll(campaigns);
        }
        showNextCampaign();
    }

    /**
     * The video is opened once it has been read, and the like is reported with its count.
     */
    @Override
    public void onVideoJsoupAndLike(VideoInfo videoInfo) {
        // campaign is read again here, so it must still be the campaign the like was started for.
        AppUtils.INSTANCE.openTikTokUrl(requireContext(), campaign.getUrl());
        presenter.addDisposable(presenter.likeVideoWithDiggCount(campaign.getId(), userInfo.getId(), videoInfo.getDiggCount()));
    }

    @Override
    public void showProfile(UserInfo user) {
        // Example: a user with unique id abc is shown as @abc.
        showTarget("@" + user.getUniqueId(), user.getAvatar());
    }

    @Override
    public void onLikeError(String error) {
        showMessage(error);
    }

    @Override
    public void showRetry() {
        showEmptyState();
    }

    @Override
    public void onUserInfoError(String error) {
        showMessage(error);
    }

    @Override
    public void showEmptyState() {
        hideContent();
        requireView().findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoInfoError(String error) {
        showMessage(error);
    }

    @Override
    public void showSelectedUser(UserInfo user) {
        showProfile(user);
    }

    @Override
    public void onUserInfo(UserInfo user) {
        showProfile(user);
    }

    /**
     * Nothing was read from the video page, so the like is reported without a count.
     */
    @Override
    public void onVideoJsoupAndLikeError(String error) {
        // The video is opened here as well, so the user still reaches it when the page could not
        // be read.
        AppUtils.INSTANCE.openTikTokUrl(requireContext(), campaign.getUrl());
        presenter.addDisposable(presenter.likeVideo(campaign.getId(), userInfo.getId()));
    }

    @Override
    public void onFollowSuccess(UserInfo user) {
        onCoinsEarned(user);
    }

    @Override
    public void onLikeSuccess(UserInfo user) {
        onCoinsEarned(user);
    }

    @Override
    public void onSkip() {
        showNextCampaign();
    }

    @Override
    public void showCampaignLoading() {
        setProgressVisible(true);
    }

    @Override
    public void hideCampaignLoading() {
        setProgressVisible(false);
    }

    public FollowFragment() {
        super();
    }

    public static final class Factory {
        public final FollowFragment create() {
            return new FollowFragment();
        }

        public Factory() {
        }
    }
}
