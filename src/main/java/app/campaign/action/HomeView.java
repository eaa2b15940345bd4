/*
 * Declares the callbacks a home screen implements so a presenter can drive it: loading and
 * campaign-loading indicators, campaign lists, video and user info results, follow and like
 * outcomes, skip, retry, hidden-content and empty states, with each error callback taking a
 * message string.
 */
package app.campaign.action;

import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.model.VideoInfo;

import java.util.ArrayList;

public interface HomeView {
    void hideLoading();

    void showLoading();

    void onCampaignError(String error);

    void onVideoInfo(VideoInfo videoInfo);

    void onFollowError(String error);

    void hideContent();

    void onCampaignForUser(ArrayList<Campaign> campaigns);

    void onVideoJsoupAndLike(VideoInfo videoInfo);

    void showProfile(UserInfo user);

    void onLikeError(String error);

    void showRetry();

    void onUserInfoError(String error);

    void showEmptyState();

    void onVideoInfoError(String error);

    void showSelectedUser(UserInfo user);

    void onUserInfo(UserInfo user);

    void onVideoJsoupAndLikeError(String error);

    void onFollowSuccess(UserInfo user);

    void onLikeSuccess(UserInfo user);

    void onSkip();

    void showCampaignLoading();

    void hideCampaignLoading();
}
