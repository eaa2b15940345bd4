/*
 * Runs the campaign screen's network calls (follow, like, skip, campaign list, user lookup and
 * video lookup) as RxJava chains that work on the io scheduler and deliver on the Android main
 * thread. Each public method subscribes a DisposableObserver and returns it, so the caller can
 * dispose it when the screen goes away. Results and errors go to the HomeView from getNavigator.
 * Each callback looks the view up again and skips it when null, so a view that detaches
 * mid-request is simply not called. Follow and like bracket their request with showLoading and
 * hideLoading, skip shows loading only on user request, and the campaign list uses its own
 * showCampaignLoading pair.
 */
package app.campaign.action;

import android.app.Activity;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.VideoInfo;
import com.jalronor.tikfans.network.response.BaseResponse;
import com.jalronor.tikfans.network.response.CampaignForUserResponse;
import com.jalronor.tikfans.network.response.FollowResponse;
import com.jalronor.tikfans.network.response.LikeResponse;
import com.jalronor.tikfans.network.response.UserInfoResponse;
import com.jalronor.tikfans.network.response.VideoInfoResponse;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;
import app.network.request.UserIdRequest;
import app.network.request.UserCampaignRequest;
import app.network.request.DiggRequest;
import app.network.request.UrlQuery;
import app.network.request.UrlRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for campaign actions (follow, like, skip) and user/video lookups.
 */
public final class CampaignPresenter extends VideoFetchViewModel<HomeView> {

    /**
     * Sends a follow for the campaign and reports the returned user on success or the server's
     * message on a failed response.
     */
    public final Disposable followVideo(String campaignId, String userId) {
        HomeView view = getNavigator();
        if (view != null) {
            // Loading is shown on the calling thread before the request is subscribed, so it
            // appears at once.
            view.showLoading();
        }
        // UserCampaignRequest takes userId first, the reverse of this method's parameter order.
        // likeVideo, likeVideoWithDiggCount (DiggRequest) and skip below use the same swapped order.
        return ApiServiceProvider.INSTANCE.createApiService().followVideo(new UserCampaignRequest(userId, campaignId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FollowResponse>() {
                    @Override
                    public void onNext(FollowResponse t) {
                        if (t.isSuccess()) {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onFollowSuccess(t.getUser());
                            }
                        } else {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onFollowError(t.getMessage());
                            }
                        }
                    }

                    // Loading is hidden here rather than in onNext, so it ends after the result
                    // has been handed to the view; a failed stream never reaches onComplete, which
                    // is why onError hides it too.
                    @Override
                    public void onComplete() {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // A transport or parsing error is reported with the error_system string
                        // resource, not the exception text, unlike the server-message path in
                        // onNext.
                        HomeView errorView = getNavigator();
                        if (errorView != null) {
                            Activity activity = getActivity();
                            String string = activity.getString(R.string.error_system);
                            errorView.onFollowError(string);
                        }
                    }
                });
    }

    /**
     * Fetches the campaigns offered to a user and drives the separate campaign loading indicator
     * rather than the general one.
     */
    public final Disposable getCampaignForUser(String userId) {
        return ApiServiceProvider.INSTANCE.createApiService().getCampaignForUser(new UserIdRequest(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CampaignForUserResponse>() {
                    @Override
                    protected void onStart() {
                        // onStart runs when the observer is subscribed, before any response, so
                        // the campaign spinner shows as soon as this method is called.
                        super.onStart();
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.showCampaignLoading();
                        }
                    }

                    @Override
                    public void onNext(CampaignForUserResponse t) {
                        // The campaign spinner is hidden before the result or error is delivered,
                        // which leaves onComplete with nothing to do.
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideCampaignLoading();
                        }
                        if (t.isSuccess()) {
                            HomeView resultView = getNavigator();
                            if (resultView != null) {
                                resultView.onCampaignForUser(t.getCampaigns());
                            }
                        } else {
                            // A failed response is reported with the error_system string resource;
                            // the server's own message is not used here.
                            HomeView resultView = getNavigator();
                            if (resultView != null) {
                                Activity activity = getActivity();
                                String string = activity.getString(R.string.error_system);
                                resultView.onCampaignError(string);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideCampaignLoading();
                        }
                        HomeView errorView = getNavigator();
                        if (errorView != null) {
                            Activity activity = getActivity();
                            String string = activity.getString(R.string.error_system);
                            errorView.onCampaignError(string);
                        }
                    }
                });
    }

    /**
     * Looks up a user from a URL without any loading indicator; success passes the user and a
     * failed response passes the server's message.
     */
    public final Disposable getUserInfo(String url) {
        return ApiServiceProvider.INSTANCE.createApiService().getUserInfo(new UrlRequest(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserInfoResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(UserInfoResponse t) {
                        if (t.isSuccess()) {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onUserInfo(t.getUser());
                            }
                        } else {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onUserInfoError(t.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Unlike follow and like, the raw exception text from toString is sent to the
                    // view rather than a string resource.
                    @Override
                    public void onError(Throwable e) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.onUserInfoError(e.toString());
                        }
                    }
                });
    }

    /**
     * The scrape via loadVideoInfo is tried first, and the API lookup runs only after it errors.
     * Both paths report through onVideoInfo, so the view cannot tell which source answered.
     */
    public final DisposableObserver<VideoInfo> getVideoByJsoup(String url) {
        return loadVideoInfo(url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoInfo>() {
                    // A scrape error never reaches onVideoInfoError from this observer; the view
                    // hears of it only if the API fallback also fails.
                    @Override
                    public void onNext(VideoInfo t) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.onVideoInfo(t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fall back to the API lookup when scraping fails
                        getVideoInfo(url);
                    }
                });
    }

    /**
     * Asks the API for video details, wrapping the URL in a UrlQuery where getUserInfo uses a
     * UrlRequest.
     */
    public final Disposable getVideoInfo(String url) {
        return ApiServiceProvider.INSTANCE.createApiService().getVideoInfo(new UrlQuery(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoInfoResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(VideoInfoResponse t) {
                        if (t.isSuccess()) {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onVideoInfo(t.getVideo());
                            }
                        } else {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onVideoInfoError(t.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The exception's toString text is passed to the view as the error message.
                    @Override
                    public void onError(Throwable e) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.onVideoInfoError(e.toString());
                        }
                    }
                });
    }

    /**
     * Runs the same scrape as getVideoByJsoup but reports through the onVideoJsoupAndLike
     * callbacks, and has no API fallback.
     */
    public final DisposableObserver<VideoInfo> getVideoJsoupAndLike(String url) {
        HomeView view = getNavigator();
        if (view != null) {
            // None of the callbacks below call hideLoading.
            view.showLoading();
        }
        return loadVideoInfo(url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoInfo>() {
                    @Override
                    public void onNext(VideoInfo t) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.onVideoJsoupAndLike(t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            // The error is reported as the exception's toString text.
                            view.onVideoJsoupAndLikeError(e.toString());
                        }
                    }
                });
    }

    /**
     * Sends a like for the campaign. Loading, success, failed-response and error handling follow
     * the same pattern as followVideo.
     */
    public final Disposable likeVideo(String campaignId, String userId) {
        HomeView view = getNavigator();
        if (view != null) {
            view.showLoading();
        }
        return ApiServiceProvider.INSTANCE.createApiService().likeVideo(new UserCampaignRequest(userId, campaignId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LikeResponse>() {
                    @Override
                    public void onNext(LikeResponse t) {
                        if (t.isSuccess()) {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onLikeSuccess(t.getUser());
                            }
                        } else {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onLikeError(t.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideLoading();
                        }
                        HomeView errorView = getNavigator();
                        if (errorView != null) {
                            Activity activity = getActivity();
                            String string = activity.getString(R.string.error_system);
                            errorView.onLikeError(string);
                        }
                    }
                });
    }

    /**
     * The only difference from likeVideo is that diggCount is also sent in the request. Both report
     * through onLikeSuccess and onLikeError, with the same loading handling.
     */
    public final Disposable likeVideoWithDiggCount(String campaignId, String userId, long diggCount) {
        HomeView view = getNavigator();
        if (view != null) {
            view.showLoading();
        }
        // diggCount is passed through unchanged as the third request field.
        return ApiServiceProvider.INSTANCE.createApiService().likeVideoWithDiggCount(new DiggRequest(userId, campaignId, diggCount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LikeResponse>() {
                    @Override
                    public void onNext(LikeResponse t) {
                        if (t.isSuccess()) {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onLikeSuccess(t.getUser());
                            }
                        } else {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onLikeError(t.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideLoading();
                        }
                        HomeView errorView = getNavigator();
                        if (errorView != null) {
                            Activity activity = getActivity();
                            String string = activity.getString(R.string.error_system);
                            errorView.onLikeError(string);
                        }
                    }
                });
    }

    /**
     * Background skip: with userRequest false, no loading is shown and onSkip is not called.
     */
    public final Disposable skip(String campaignId, String userId) {
        return skip(campaignId, userId, false);
    }

    /**
     * When userRequest is set, loading is shown and the view is told about the skip.
     */
    public final Disposable skip(String campaignId, String userId, boolean userRequest) {
        if (userRequest) {
            HomeView view = getNavigator();
            if (view != null) {
                view.showLoading();
            }
        }
        return ApiServiceProvider.INSTANCE.createApiService().skip(new UserCampaignRequest(userId, campaignId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    // The response's success flag is never read, so any response that arrives
                    // counts as a completed skip.
                    @Override
                    public void onNext(BaseResponse t) {
                        if (userRequest) {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onSkip();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // hideLoading runs whether or not this call showed loading, so a
                        // background skip that completes also hides a spinner another request may
                        // be showing.
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onSkip is sent on error as well, so the view moves on whether or not the
                        // server recorded the skip.
                        if (userRequest) {
                            HomeView view = getNavigator();
                            if (view != null) {
                                view.onSkip();
                            }
                        }
                        HomeView view = getNavigator();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }

    public CampaignPresenter() {
        super();
    }
}
