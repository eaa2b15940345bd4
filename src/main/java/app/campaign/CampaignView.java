/*
 * Callbacks a campaign list screen gets from CampaignViewModel: progress on and off, the loaded
 * list or its absence, a deletion, and per-row image URLs.
 */
package app.campaign;

import com.jalronor.tikfans.model.Campaign;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public interface CampaignView {

    void showCampaigns(@Nullable
                               ArrayList<Campaign> campaigns);



    void showNoCampaigns();



    void showProgress();



    void hideProgress();



    void onCampaignDeleted(int position);



    void onVideoLoaded(int position, @NotNull String fieldName);
}
