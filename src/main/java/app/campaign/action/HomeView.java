package app.campaign.action;

import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.model.VideoInfo;

import java.util.ArrayList;

/**
 * Callbacks for the home screen: loading, errors, video and user details, campaign lists, and
 * messages. Implementers decide how each is shown.
 */
public interface HomeView {
    void hideLoading();

    void showLoading();

    void showError(String error);

    void showVideoInfo(VideoInfo videoInfo);

    void showWarning(String message);

    void hideContent();

    void showCampaigns(ArrayList<Campaign> campaigns);

    void showVideoDetails(VideoInfo videoInfo);

    void showProfile(UserInfo user);

    void showNotice(String notice);

    void showRetry();

    void showInfoDialog(String message);

    void showEmptyState();

    void showMessage(String message);

    void showSelectedUser(UserInfo user);

    void showUserInfo(UserInfo user);

    void showLink(String link);
}
