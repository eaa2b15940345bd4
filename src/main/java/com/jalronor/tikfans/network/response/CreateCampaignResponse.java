/*
 * Response envelope that adds a campaign and a user from their JSON keys; of the two, only the
 * user has a getter.
 */
package com.jalronor.tikfans.network.response;

import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.UserInfo;
import com.google.gson.annotations.SerializedName;

public final class CreateCampaignResponse extends BaseResponse {
    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("user")
    private UserInfo user;

    public final UserInfo getUser() {
        return this.user;
    }
}
