/*
 * Response envelope that adds a UserInfo read from the "user" key.
 */
package com.jalronor.tikfans.network.response;

import com.jalronor.tikfans.model.UserInfo;
import com.google.gson.annotations.SerializedName;

public final class VerifySubscriptionResponse extends BaseResponse {
    @SerializedName("user")
    private UserInfo user;
}
