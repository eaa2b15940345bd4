/*
 * Callback that reports fetched video info and, separately, the end of a video.
 */
package app.listener;

import com.jalronor.tikfans.model.VideoInfo;

public interface VideoListener {
    void onVideoInfo(VideoInfo videoInfo);

    void onVideoFinished();
}
