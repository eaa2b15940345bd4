/*
 * Response envelope that adds a list of campaigns from the "campaigns" key; the getter hands back
 * the stored list itself.
 */
package com.jalronor.tikfans.network.response;

import com.jalronor.tikfans.model.Campaign;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CampaignOfUserResponse extends BaseResponse {
    @SerializedName("campaigns")
    private ArrayList<Campaign> campaigns;

    public final ArrayList<Campaign> getCampaigns() {
        return this.campaigns;
    }
}
