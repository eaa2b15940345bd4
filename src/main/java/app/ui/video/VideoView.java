/*
 * Callbacks a video screen implements for loading, video info and errors.
 */
package app.ui.video;

import com.jalronor.tikfans.model.VideoInfo;

public interface VideoView {

    void showLoading();

    void hideLoading();

    void showVideoInfo(VideoInfo videoInfo);

    void showError(String string);
}
