/*
 * Adds a userId field, named userId for Gson, to the fields BaseResponse already carries.
 */
package app.network.request;

import com.jalronor.tikfans.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

class UserIdBase(userId: String) : BaseResponse() {
    @SerializedName("userId")
    private var userId: String? = null

    init {
        this.userId = userId
    }
}
