/*
 * Response envelope that adds the UserInfo from the "user" key and returns it through getUser.
 */
package com.jalronor.tikfans.network.response;

import com.jalronor.tikfans.model.UserInfo;
import com.google.gson.annotations.SerializedName;

public final class LikeResponse extends BaseResponse {
    @SerializedName("user")
    private UserInfo user;

    public final UserInfo getUser() {
        return this.user;
    }
}
