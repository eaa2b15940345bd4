/*
 * Holds userId and campaignId strings, named the same way for Gson.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class UserCampaignQuery(
    @SerializedName("userId") private var userId: String, @SerializedName("campaignId") private var campaignId: String
)
