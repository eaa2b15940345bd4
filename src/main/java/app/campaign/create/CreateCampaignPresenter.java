/*
 * Sends a campaign to the API service on an I/O thread and delivers the reply on the Android main
 * thread to the attached CampaignView. The response code string picks the outcome. Success reports
 * the returned user and may close the hosting activity. Each known error code maps to its own
 * localized message, and any other code or a transport failure shows a generic system error. The
 * returned Disposable lets the caller cancel the request.
 */
package app.campaign.create;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.network.response.CreateCampaignResponse;
import com.jalronor.tikfans.view.home.HomeActivity;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CreateCampaignPresenter extends VideoFetchViewModel<CampaignView> {
    /**
     * Subscribes immediately and returns the Disposable so the caller can cancel the request; the
     * presenter does not keep a reference to it.
     */
    public final Disposable createCampaign(Campaign campaign) {
        return ApiServiceProvider.INSTANCE.createApiService()
                .createCampaign(campaign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CreateCampaignResponse>() {
                    // runs when the subscription starts
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Every callback reads the navigator again and skips the view call when it
                        // is null, rather than holding one reference across callbacks.
                        CampaignView navigator = getNavigator();
                        if (navigator != null) navigator.showLoading();
                    }

                    @Override
                    public void onNext(CreateCampaignResponse t) {
                        CampaignView navigator = getNavigator();
                        // Loading is hidden before the code is checked, so every reply, success or
                        // error, clears the indicator; onComplete does nothing.
                        if (navigator != null) navigator.hideLoading();
                        String code = t.getCode();
                        // A null code is turned into the empty string because a switch on a null
                        // String throws; it then falls to the default system error.
                        switch (code != null ? code : "") {
                            case "success":
                                navigator = getNavigator();
                                if (navigator != null) navigator.onCampaignCreated(t.getUser());
                                // trường hợp chiến dịch tạo ở màn home thì không cần finish
                                if (getActivity() != null && !(getActivity() instanceof HomeActivity)) {
                                    getActivity().finish();
                                }
                                return;
                            // Example: a reply with code error_not_enough_coin shows the
                            // not_enough_coins string and leaves the activity open, since only
                            // success finishes it.
                            case "error_not_enough_coin":
                                navigator = getNavigator();
                                if (navigator != null) navigator.showError(getActivity().getString(R.string.not_enough_coins));
                                return;
                            case "error_not_found_user":
                                navigator = getNavigator();
                                if (navigator != null) navigator.showError(getActivity().getString(R.string.not_found_user));
                                return;
                            // The VIP and normal limit codes map to separate messages,
                            // limit_campaign_10 and limit_campaign_5.
                            case "error_max_campaign_vip":
                                navigator = getNavigator();
                                if (navigator != null) navigator.showError(getActivity().getString(R.string.limit_campaign_10));
                                return;
                            case "error_max_campaign_normal":
                                navigator = getNavigator();
                                if (navigator != null) navigator.showError(getActivity().getString(R.string.limit_campaign_5));
                                return;
                            // Any unrecognised code, including the empty one produced from a null,
                            // lands here with the generic system error.
                            default:
                                navigator = getNavigator();
                                if (navigator != null) navigator.showError(getActivity().getString(R.string.error_system));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request never reaches onNext, so the indicator is hidden here
                        // as well before the generic error is shown.
                        CampaignView navigator = getNavigator();
                        if (navigator != null) navigator.hideLoading();
                        navigator = getNavigator();
                        if (navigator != null) navigator.showError(getActivity().getString(R.string.error_system));
                    }
                });
    }
}
