/*
 * Logs in with a unique id by calling the API service on an I/O thread and handling the reply on
 * the main thread. A successful reply stores its tokens under the access_token preference key
 * before telling the LoginView about the user, so the token is already saved when the view reacts.
 * An unsuccessful reply shows the generic system error, and loading is hidden from onComplete or
 * onError.
 */
package app.ui.login;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.network.response.LoginResponse;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;
import app.network.request.UniqueIdQuery;

import app.prefs.PrefsHelper;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class LoginPresenter extends VideoFetchViewModel<LoginView> {
    /**
     * No onStart override shows loading here; this presenter only calls hideLoading.
     */
    public final Disposable login(String uniqueId) {
        return ApiServiceProvider.INSTANCE.createApiService()
                .login(new UniqueIdQuery(uniqueId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse t) {
                        if (t.isSuccess()) {
                            // Saved before onLoginSuccess so any request the view starts in
                            // response can read the token.
                            PrefsHelper.getInstance().putString("access_token", t.getTokens());
                            LoginView navigator = getNavigator();
                            if (navigator != null) navigator.onLoginSuccess(t.getUser());
                        } else {
                            LoginView navigator = getNavigator();
                            if (navigator != null) {
                                navigator.showError(getActivity().getString(R.string.error_system));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoginView navigator = getNavigator();
                        if (navigator != null) navigator.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoginView navigator = getNavigator();
                        if (navigator != null) navigator.hideLoading();
                        navigator = getNavigator();
                        // Transport failures show the raw exception text rather than a localized
                        // string.
                        if (navigator != null) navigator.showError(e.toString());
                    }
                });
    }
}
