/*
 * Carries one campaign id, which Gson writes under the JSON name campaignId.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class CampaignIdRequest(campaignId: String) {
    @SerializedName("campaignId")
    private var campaignId: String? = null

    init {
        this.campaignId = campaignId
    }
}
