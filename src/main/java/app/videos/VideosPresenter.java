/*
 * Fetches a user's current videos and reports them to a VideosView navigator. loadCurrentVideo
 * wraps the id in a UniqueIdRequest, runs the call on the io scheduler, delivers on the main
 * thread, and returns the subscription for the caller to dispose. Loading is shown at subscription
 * and hidden on completion or error, and a successful response passes its list to showVideos.
 */
package app.videos;

import androidx.annotation.NonNull;

import com.jalronor.tikfans.network.response.CurrentVideoResponse;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;
import app.network.request.UniqueIdRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public final class VideosPresenter extends VideoFetchViewModel<VideosView> {

    @NonNull
    public final Disposable loadCurrentVideo(@NonNull String uniqueId) {
        return ApiServiceProvider.INSTANCE.createApiService().getCurrentVideo(new UniqueIdRequest(uniqueId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<CurrentVideoResponse>() {

            public void onStart() {
                super.onStart();
                VideosView view = VideosPresenter.this.getNavigator();
                if (view != null) {
                    view.showLoading();
                }

            }

            public void onNext(@NonNull CurrentVideoResponse t) {
                // An unsuccessful response skips showVideos; onComplete still hides the loading
                // indicator.
                if (t.isSuccess()) {
                    VideosView view = VideosPresenter.this.getNavigator();
                    if (view != null) {
                        view.showVideos(t.getVideos());
                    }
                }

            }

            public void onComplete() {
                VideosView view = VideosPresenter.this.getNavigator();
                if (view != null) {
                    view.hideLoading();
                }

            }

            // A failed request only hides loading, so the view keeps whatever list it showed
            // before.
            public void onError(@NonNull Throwable e) {
                VideosView view = VideosPresenter.this.getNavigator();
                if (view != null) {
                    view.hideLoading();
                }

            }
        });
    }

}
