/*
 * Runs the campaign screen's network calls and reports their results to the attached CampaignView.
 * Each method builds a request, runs it on the IO scheduler, delivers its callbacks on the Android
 * main thread, and returns the observer so the caller can dispose of it and stop later callbacks.
 * Every callback fetches the view through getNavigator and skips it when that is null, so results
 * that arrive with no view attached are dropped. List loading and deletion show progress while
 * they run. The per-row lookups report through onVideoLoaded with the row position they were
 * given, and getVideoByJsoup falls back to getVideoInfo when its page load fails.
 */
package app.campaign;

import com.jalronor.tikfans.model.VideoInfo;
import com.jalronor.tikfans.network.response.BaseResponse;
import com.jalronor.tikfans.network.response.CampaignOfUserResponse;
import com.jalronor.tikfans.network.response.UserInfoResponse;
import com.jalronor.tikfans.network.response.VideoInfoResponse;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;
import app.network.request.CampaignIdRequest;
import app.network.request.UrlQuery;
import app.network.request.UrlRequest;
import app.network.request.UserIdRequest;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignViewModel extends VideoFetchViewModel<CampaignView> {

    /**
     * Deletes a campaign and, on a successful response, tells the view which list position to
     * remove; an unsuccessful response only ends the progress indicator. The position is not
     * checked here and is handed back exactly as given.
     */
    @NotNull
    public final Disposable deleteCampaign(final int position, @NotNull String campaignId) {

        Intrinsics.checkNotNullParameter(campaignId, "campaignId");


        DisposableObserver<BaseResponse> observer = ApiServiceProvider.INSTANCE.createApiService().deleteCampaign(new CampaignIdRequest(campaignId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onStart() {

                // onStart runs when the subscription is made, so progress appears before the
                // request is sent.
                super.onStart();

                CampaignView view = CampaignViewModel.this.getNavigator();

                if (view != null) {

                    view.showProgress();

                }


            }



            @Override
            public void onNext(@NotNull BaseResponse t) {

                Intrinsics.checkNotNullParameter(t, "t");

                if (t.isSuccess()) {

                    CampaignView view = CampaignViewModel.this.getNavigator();

                    if (view != null) {

                        view.onCampaignDeleted(position);

                    }

                }


            }



            // onError and onComplete are the two terminal events and only one of them runs, so
            // each must hide the progress shown in onStart.
            @Override
            public void onError(@NotNull Throwable e) {

                Intrinsics.checkNotNullParameter(e, "e");

                CampaignView view = CampaignViewModel.this.getNavigator();

                if (view != null) {

                    view.hideProgress();

                }


            }



            @Override
            public void onComplete() {

                CampaignView view = CampaignViewModel.this.getNavigator();

                if (view != null) {

                    view.hideProgress();

                }


            }
        });


        return observer;

    }

    /**
     * Loads the user's campaigns. The placeholder flag is set before subscribing and is cleared
     * only by onError or onComplete, so it stays true while the request is in flight.
     */
    @NotNull
    public final Disposable getCampaignsOfUser(@NotNull final String userId) {

        Intrinsics.checkNotNullParameter(userId, "userId");

        this.setPlaceholder(true);


        DisposableObserver<CampaignOfUserResponse> observer = ApiServiceProvider.INSTANCE.createApiService().getCampaignsOfUser(new UserIdRequest(userId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<CampaignOfUserResponse>() {
            @Override
            public void onStart() {

                super.onStart();

                CampaignView view = CampaignViewModel.this.getNavigator();

                if (view != null) {

                    view.showProgress();

                }


            }



            @Override
            public void onNext(@NotNull CampaignOfUserResponse t) {

                Intrinsics.checkNotNullParameter(t, "t");

                // A failed response and a successful one with a null list both lead to
                // showNoCampaigns; an empty but non-null list goes to showCampaigns.
                if (t.isSuccess() && t.getCampaigns() != null) {

                    CampaignView view = CampaignViewModel.this.getNavigator();

                    if (view != null) {

                        view.showCampaigns(t.getCampaigns());

                    }

                } else {

                    CampaignView view = CampaignViewModel.this.getNavigator();

                    if (view != null) {

                        view.showNoCampaigns();

                    }

                }


            }



            @Override
            public void onError(@NotNull Throwable e) {

                Intrinsics.checkNotNullParameter(e, "e");

                CampaignView view = CampaignViewModel.this.getNavigator();

                if (view != null) {

                    view.hideProgress();

                }


                CampaignViewModel.this.setPlaceholder(false);

            }



            @Override
            public void onComplete() {

                CampaignView view = CampaignViewModel.this.getNavigator();

                if (view != null) {

                    view.hideProgress();

                }


                CampaignViewModel.this.setPlaceholder(false);

            }
        });


        return observer;

    }

    /**
     * Looks up a user by URL and, on success, hands the user's avatar to onVideoLoaded for the
     * given row, the same callback the video lookups use for covers. Errors and unsuccessful
     * responses produce no view callback, and no progress is shown.
     */
    @NotNull
    public final Disposable getUserInfo(final int position, @NotNull String url) {

        Intrinsics.checkNotNullParameter(url, "url");


        DisposableObserver<UserInfoResponse> observer = ApiServiceProvider.INSTANCE.createApiService().getUserInfo(new UrlRequest(url)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserInfoResponse>() {
            @Override
            public void onStart() {

                super.onStart();

            }



            @Override
            public void onNext(@NotNull UserInfoResponse t) {

                Intrinsics.checkNotNullParameter(t, "t");

                if (t.isSuccess()) {

                    CampaignView view = CampaignViewModel.this.getNavigator();

                    if (view != null) {

                        view.onVideoLoaded(position, t.getUser().getAvatar());

                    }

                }


            }



            @Override
            public void onError(@NotNull Throwable e) {

                Intrinsics.checkNotNullParameter(e, "e");

            }



            @Override
            public void onComplete() {

            }
        });


        return observer;

    }

    /**
     * Tries loadVideoInfo from the base class with its second argument set to true, and passes the
     * resulting cover to onVideoLoaded. The returned observer covers only this attempt; the
     * fallback request started in onError has its own Disposable, which this method does not
     * return.
     */
    @NotNull
    public final DisposableObserver<VideoInfo> getVideoByJsoup(final int position, @NotNull final String url) {

        Intrinsics.checkNotNullParameter(url, "url");


        DisposableObserver<VideoInfo> observer = loadVideoInfo(url, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<VideoInfo>() {
            @Override
            public void onNext(@NotNull VideoInfo t) {

                Intrinsics.checkNotNullParameter(t, "t");

                CampaignView navigator = CampaignViewModel.this.getNavigator();

                if (navigator != null) {

                    navigator.onVideoLoaded(position, t.getCover());

                }


            }



            @Override
            public void onError(@NotNull Throwable e) {

                Intrinsics.checkNotNullParameter(e, "e");

                // Fall back to the API lookup when loading the page fails
                CampaignViewModel.this.getVideoInfo(position, url);

            }



            @Override
            public void onComplete() {

            }
        });


        return observer;

    }

    /**
     * Asks the API for video info by URL query and, on success, passes the video's cover to
     * onVideoLoaded for the row. It is called directly or as the fallback from getVideoByJsoup;
     * errors and unsuccessful responses are dropped without a view callback.
     */
    @NotNull
    public final Disposable getVideoInfo(final int position, @NotNull String url) {

        Intrinsics.checkNotNullParameter(url, "url");


        DisposableObserver<VideoInfoResponse> observer = ApiServiceProvider.INSTANCE.createApiService().getVideoInfo(new UrlQuery(url)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<VideoInfoResponse>() {
            @Override
            public void onStart() {

                super.onStart();

            }



            @Override
            public void onNext(@NotNull VideoInfoResponse t) {

                Intrinsics.checkNotNullParameter(t, "t");

                if (t.isSuccess()) {

                    CampaignView view = CampaignViewModel.this.getNavigator();

                    if (view != null) {

                        view.onVideoLoaded(position, t.getVideo().getCover());

                    }

                }


            }



            @Override
            public void onError(@NotNull Throwable e) {

                Intrinsics.checkNotNullParameter(e, "e");

            }



            @Override
            public void onComplete() {

            }
        });


        return observer;

    }
}
