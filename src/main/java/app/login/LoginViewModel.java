/*
 * Sends a login request for a unique id and reports the outcome to the attached LoginView on the
 * main thread. On success the returned tokens are saved under access_token in PrefsHelper before
 * onLoginSuccess runs. A failed response shows a generic string resource message, and a thrown
 * error shows the throwable's text.
 */
package app.login;

import android.app.Activity;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.network.response.LoginResponse;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;
import app.network.request.UniqueIdQuery;

import app.prefs.PrefsHelper;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModel extends VideoFetchViewModel<LoginView> {

    @NotNull
    public final Disposable login(@NotNull String uniqueId) {

        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");


        DisposableObserver<LoginResponse> observer = ApiServiceProvider.INSTANCE.createApiService().login(new UniqueIdQuery(uniqueId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<LoginResponse>() {
            @Override
            public void onNext(@NotNull LoginResponse t) {

                Intrinsics.checkNotNullParameter(t, "t");

                if (t.isSuccess()) {

                    // Stored first so anything onLoginSuccess triggers can read the token.
                    PrefsHelper.getInstance().putString("access_token", t.getTokens());

                    LoginView view = LoginViewModel.this.getNavigator();

                    if (view != null) {

                        view.onLoginSuccess(t.getUser());

                    }

                } else {

                    LoginView view = LoginViewModel.this.getNavigator();

                    if (view != null) {

                        // getString needs a Context, so the message comes from the activity.
                        Activity activity = LoginViewModel.this.getActivity();

                        // getActivity must return an Activity here; if it returns null,
                        // checkNotNull throws a NullPointerException on the main thread.
                        Intrinsics.checkNotNull(activity);


                        String message = activity.getString(R.string.error_system);


                        // This method hides progress only before showing an error; onLoginSuccess
                        // gets no hideProgress call.
                        view.hideProgress();
                        view.showError(message);

                    }

                }


            }



            @Override
            public void onError(@NotNull Throwable e) {

                Intrinsics.checkNotNullParameter(e, "e");

                LoginView view = LoginViewModel.this.getNavigator();

                if (view != null) {

                    view.hideProgress();

                }


                // onError shows e.toString(), the class name plus any message, not a string
                // resource.
                view = LoginViewModel.this.getNavigator();

                if (view != null) {

                    view.showError(e.toString());

                }


            }



            @Override
            public void onComplete() {

            }
        });


        return observer;

    }
}
