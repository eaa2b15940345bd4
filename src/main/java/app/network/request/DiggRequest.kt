/*
 * Bundles a user id, a campaign id and a digg count, copied in init and named userId, campaignId
 * and diggCount for Gson.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class DiggRequest(userId: String, campaignId: String, diggCount: Long) {
    @SerializedName("userId")
    private var userId: String? = null

    @SerializedName("campaignId")
    private var campaignId: String? = null

    @SerializedName("diggCount")
    private var diggCount = 0L

    init {
        this.userId = userId
        this.campaignId = campaignId
        this.diggCount = diggCount
    }
}
