/*
 * Gson-mapped user profile, where each annotation names the JSON key read into its field. When
 * Gson builds an instance through the implicit no-argument constructor, any key missing from the
 * JSON keeps the initial value: "" for strings, 0 for counts, false for vip and Boolean.FALSE for
 * freeCoin. Only coins and vip have setters.
 */
package com.jalronor.tikfans.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public final class UserInfo {
    @SerializedName("avatar")
    private String avatar = "";
    @SerializedName("coins")
    private long coins;
    @SerializedName("diggCount")
    private long diggCount;
    @SerializedName("followerCount")
    private long followerCount;
    @SerializedName("followingCount")
    private long followingCount;
    @SerializedName("freeCoin")
    private Boolean freeCoin = Boolean.FALSE;
    @SerializedName("hearCount")
    private long hearCount;
    @SerializedName("id")
    private String id = "";
    @SerializedName("nickname")
    private String nickname = "";
    @SerializedName("uniqueId")
    private String uniqueId = "";
    @SerializedName("urlProfile")
    private String urlProfile = "";
    @SerializedName("vip")
    private boolean vip;

    public final String getAvatar() {
        return this.avatar;
    }

    public final long getCoins() {
        return this.coins;
    }

    public final long getFollowerCount() {
        return this.followerCount;
    }

    public final long getFollowingCount() {
        return this.followingCount;
    }

    public final Boolean getFreeCoin() {
        return this.freeCoin;
    }

    public final String getId() {
        return this.id;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final String getUrlProfile() {
        return this.urlProfile;
    }

    public final boolean isVip() {
        return this.vip;
    }

    public final void setCoins(long coins) {
        this.coins = coins;
    }

    public final void setVip(boolean vip) {
        this.vip = vip;
    }

    public String toString() {
        // Builds a new Gson on each call and writes every field as JSON; with Gson's default
        // settings, null fields are left out.
        return new GsonBuilder().create().toJson(this, UserInfo.class);
    }
}
