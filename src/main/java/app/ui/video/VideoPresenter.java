/*
 * Fetches information for a video link by sending the URL to the API service on an I/O thread and
 * handling the reply on the main thread. Loading is shown when the subscription starts and hidden
 * from onComplete or onError. A successful reply passes its video to the VideoView. A
 * JSONException maps to a not-found-link message and any other failure to a system-or-network
 * message.
 */
package app.ui.video;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.network.response.VideoInfoResponse;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;
import app.network.request.UrlQuery;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

public final class VideoPresenter extends VideoFetchViewModel<VideoView> {
    public final Disposable getVideoInfo(String url) {
        return ApiServiceProvider.INSTANCE.createApiService()
                .getVideoInfo(new UrlQuery(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoInfoResponse>() {
                    // runs when the subscription starts
                    @Override
                    public void onStart() {
                        super.onStart();
                        VideoView navigator = getNavigator();
                        if (navigator != null) navigator.showLoading();
                    }

                    @Override
                    public void onNext(VideoInfoResponse t) {
                        // An unsuccessful reply shows nothing to the view; the indicator is still
                        // cleared by onComplete when the stream ends.
                        if (t.isSuccess()) {
                            VideoView navigator = getNavigator();
                            if (navigator != null) {
                                navigator.showVideoInfo(t.getVideo());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        VideoView navigator = getNavigator();
                        if (navigator != null) navigator.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        VideoView navigator = getNavigator();
                        if (navigator != null) navigator.hideLoading();
                        // Example: a reply that fails JSON parsing arrives as a JSONException and
                        // yields not_found_video_link, while a timeout or HTTP failure yields
                        // error_system_or_network.
                        if (e instanceof JSONException) {
                            navigator = getNavigator();
                            if (navigator != null) navigator.showError(getActivity().getString(R.string.not_found_video_link));
                        } else {
                            navigator = getNavigator();
                            if (navigator != null) navigator.showError(getActivity().getString(R.string.error_system_or_network));
                        }
                    }
                });
    }
}
