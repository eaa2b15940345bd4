/*
 * Pairs a user id and a campaign id under the Gson names userId and campaignId.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class UserCampaignParams(
    @SerializedName("userId") private var userId: String, @SerializedName("campaignId") private var campaignId: String
)
