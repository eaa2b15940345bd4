/*
 * Sends a TopUpVerify to the verifySubscription endpoint and drives TopUpVerifyView through it.
 * Progress is shown on subscription and hidden when the response or error arrives, and then
 * success or failure is shown. Work runs on the IO scheduler with callbacks on the main thread,
 * and every view call is skipped while getNavigator returns null. The returned Disposable lets the
 * caller cancel the request.
 */
package app.topup;

import com.jalronor.tikfans.model.TopUpVerify;
import com.jalronor.tikfans.network.response.VerifySubscriptionResponse;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class TopUpVerifyViewModel extends VideoFetchViewModel<TopUpVerifyView> {

    @NotNull
    public final Disposable verifySubscription(@NotNull TopUpVerify topUpVerify) {

        Intrinsics.checkNotNullParameter(topUpVerify, "topUpVerify");


        DisposableObserver<VerifySubscriptionResponse> observer = ApiServiceProvider.INSTANCE.createApiService().verifySubscription(topUpVerify).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<VerifySubscriptionResponse>() {
            @Override
            public void onStart() {

                super.onStart();

                TopUpVerifyView view = TopUpVerifyViewModel.this.getNavigator();

                if (view != null) {

                    view.showProgress();

                }


            }



            @Override
            public void onNext(@NotNull VerifySubscriptionResponse t) {

                Intrinsics.checkNotNullParameter(t, "t");

                // Progress is hidden in onNext rather than onComplete, so it is gone before the
                // outcome is shown; onComplete then has nothing left to do.
                TopUpVerifyView view = TopUpVerifyViewModel.this.getNavigator();

                if (view != null) {

                    view.hideProgress();

                }


                // A response whose isSuccess is false gets the same showVerifyFailed as a network
                // error in onError.
                if (t.isSuccess()) {

                    view = TopUpVerifyViewModel.this.getNavigator();

                    if (view != null) {

                        view.showVerifySuccess();

                    }

                } else {

                    view = TopUpVerifyViewModel.this.getNavigator();

                    if (view != null) {

                        view.showVerifyFailed();

                    }

                }


            }



            @Override
            public void onError(@NotNull Throwable e) {

                Intrinsics.checkNotNullParameter(e, "e");

                TopUpVerifyView view = TopUpVerifyViewModel.this.getNavigator();

                if (view != null) {

                    view.hideProgress();

                }


                // showVerifyFailed follows hideProgress here, in the same order as in onNext.
                view = TopUpVerifyViewModel.this.getNavigator();

                if (view != null) {

                    view.showVerifyFailed();

                }


            }



            @Override
            public void onComplete() {

            }
        });

        // subscribeWith returns its argument, so the value is never null; the cast works because
        // DisposableObserver implements Disposable.
        Intrinsics.checkNotNullExpressionValue(observer, "fun verifySubscription(t…       }\n        })\n    }");

        return (Disposable) observer;

    }
}
