/*
 * Sends a UserInfo to the updateVip endpoint on the IO scheduler and observes on the main thread.
 * The result is only logged by UpdateVipObserver, since the view type is Object and no navigator
 * callback is made.
 */
package app.home;

import com.jalronor.tikfans.model.UserInfo;

import app.base.VideoFetchViewModel;
import app.network.ApiServiceProvider;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class VipUpdateViewModel extends VideoFetchViewModel<Object> {

    @NotNull
    public final Disposable updateVip(@NotNull UserInfo userInfo) {

        Intrinsics.checkNotNullParameter(userInfo, "userInfo");


        UpdateVipObserver observer = ApiServiceProvider.INSTANCE.createApiService().updateVip(userInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new UpdateVipObserver());

        // subscribeWith returns the observer it was given, so this check passes.
        Intrinsics.checkNotNullExpressionValue(observer, "TikFansAPI.create().upda…            }\n\n        })");

        return (Disposable) observer;

    }
}
