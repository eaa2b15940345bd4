/*
 * Response envelope that adds a "tokens" string and a "user" object; both have getters and are
 * null when their key is absent.
 */
package com.jalronor.tikfans.network.response;

import com.jalronor.tikfans.model.UserInfo;
import com.google.gson.annotations.SerializedName;

public final class LoginResponse extends BaseResponse {
    @SerializedName("tokens")
    private String tokens;
    @SerializedName("user")
    private UserInfo user;

    public final String getTokens() {
        return this.tokens;
    }

    public final UserInfo getUser() {
        return this.user;
    }
}
