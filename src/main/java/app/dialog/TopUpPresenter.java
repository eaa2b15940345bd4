/*
 * Issues two network calls for a top-up screen and reports their results to a TopUpView navigator.
 * Each method builds an API service, runs the request on the io scheduler, delivers results on the
 * main thread, and returns the subscribed observer so the caller can dispose it. removeVip passes
 * on only a successful response, through onVipRemoved. verifyTopUp shows loading at subscription,
 * hides it on any response or error, and passes the user on success or a localized error message
 * otherwise. The navigator is read again at each callback and null-checked, so a detached view
 * gets no calls.
 */
package app.dialog;

import androidx.annotation.NonNull;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.TopUpVerify;
import com.jalronor.tikfans.network.response.RemoveVipResponse;
import com.jalronor.tikfans.network.response.VerifyTopUpResponse;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public final class TopUpPresenter extends VideoFetchViewModel<TopUpView> {

    @NonNull
    public final DisposableObserver<RemoveVipResponse> removeVip() {
        // subscribeWith starts the request at once; the returned observer is the handle for
        // cancelling it.
        final DisposableObserver<RemoveVipResponse> removeVipDisposLable = ApiServiceProvider.INSTANCE.createApiService().removeVip().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<RemoveVipResponse>() {
            public void onStart() {
                super.onStart();

            }

            public void onNext(@NonNull RemoveVipResponse t) {
                // Responses that are not successful are dropped here, with no call to the view.
                if (t.isSuccess()) {
                    TopUpView view = (TopUpView) TopUpPresenter.this.getNavigator();
                    if (view != null) {
                        view.onVipRemoved(t.getUser());
                    }
                }

            }

            // Errors from removeVip reach no view callback.
            public void onError(@NonNull Throwable e) {
            }

            public void onComplete() {

            }
        });
        return removeVipDisposLable;
    }

    @NonNull
    public final DisposableObserver<VerifyTopUpResponse> verifyTopUp(@NonNull TopUpVerify topUpVerify) {
        final DisposableObserver<VerifyTopUpResponse> verifyDisposLable = ApiServiceProvider.INSTANCE.createApiService().verifyTopUp(topUpVerify).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<VerifyTopUpResponse>() {

            public void onStart() {
                super.onStart();
                // onStart runs at subscription, before the request emits, so loading appears as
                // the call begins.
                TopUpView view = (TopUpView) TopUpPresenter.this.getNavigator();
                if (view != null) {
                    view.showLoading();
                }

            }

            public void onNext(@NonNull VerifyTopUpResponse t) {
                // Loading is hidden before the success check, so it ends on both outcomes.
                TopUpView loadingView = (TopUpView) TopUpPresenter.this.getNavigator();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }

                if (t.isSuccess()) {
                    TopUpView view = (TopUpView) TopUpPresenter.this.getNavigator();
                    if (view != null) {
                        view.onTopUpVerified(t.getUser());
                    }
                } else {
                    TopUpView errorView = (TopUpView) TopUpPresenter.this.getNavigator();
                    if (errorView != null) {
                        // The message text comes from the activity's resources, so the activity
                        // must be set on this presenter before a response arrives.
                        String message = String.valueOf(TopUpPresenter.this.getActivity().getString(R.string.verify_top_up_error));
                        errorView.showError(message);
                    }
                }

            }

            // A failed request gets the same hide-then-error sequence as an unsuccessful response,
            // with the same message.
            public void onError(@NonNull Throwable e) {
                TopUpView view = (TopUpView) TopUpPresenter.this.getNavigator();
                if (view != null) {
                    view.hideLoading();
                }

                view = (TopUpView) TopUpPresenter.this.getNavigator();
                if (view != null) {
                    String message = String.valueOf(TopUpPresenter.this.getActivity().getString(R.string.verify_top_up_error));
                    view.showError(message);
                }

            }

            // Nothing to do here, because onNext or onError has already hidden the loading
            // indicator.
            public void onComplete() {
            }
        });
        return verifyDisposLable;
    }

}
