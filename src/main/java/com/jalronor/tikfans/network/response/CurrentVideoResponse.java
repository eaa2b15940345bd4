/*
 * Response envelope that adds a list of VideoInfo items read from the "videos" key; it is null
 * when the key is absent.
 */
package com.jalronor.tikfans.network.response;

import com.jalronor.tikfans.model.VideoInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CurrentVideoResponse extends BaseResponse {
    @SerializedName("videos")
    private ArrayList<VideoInfo> videos;

    public final ArrayList<VideoInfo> getVideos() {
        return this.videos;
    }
}
