/*
 * Callbacks a campaign-creation screen implements for loading, errors and the created result.
 */
package app.campaign.create;

import com.jalronor.tikfans.model.UserInfo;

public interface CampaignView {
    void hideLoading();

    void showLoading();

    void showError(String error);

    void onCampaignCreated(UserInfo user);
}
