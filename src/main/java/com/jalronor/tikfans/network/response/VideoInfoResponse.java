/*
 * Response envelope that adds one VideoInfo from the "video" key; its constructor is not run when
 * Gson builds it.
 */
package com.jalronor.tikfans.network.response;

import com.jalronor.tikfans.model.VideoInfo;
import com.google.gson.annotations.SerializedName;

public final class VideoInfoResponse extends BaseResponse {
    @SerializedName("video")
    private VideoInfo video;

    public final VideoInfo getVideo() {
        return this.video;
    }
}
