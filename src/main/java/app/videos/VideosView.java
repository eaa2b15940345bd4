/*
 * Callbacks VideosPresenter uses to deliver a video list and toggle a loading indicator.
 */
package app.videos;

import androidx.annotation.NonNull;

import com.jalronor.tikfans.model.VideoInfo;

import java.util.ArrayList;

public interface VideosView {
    void showVideos(@NonNull ArrayList<VideoInfo> videos);

    void showLoading();

    void hideLoading();
}
