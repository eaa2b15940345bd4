/*
 * Pairs a user id and a campaign id, set in init and named userId and campaignId for Gson.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class UserCampaignRequest(userId: String, campaignId: String) {
    @SerializedName("userId")
    private var userId: String
    @SerializedName("campaignId")
    private var campaignId: String

    init {
        this.userId = userId
        this.campaignId = campaignId
    }
}
