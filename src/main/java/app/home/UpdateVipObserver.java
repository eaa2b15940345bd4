/*
 * Observer for the VIP update call that only logs: onNext writes the response as JSON through
 * Gson, onError writes the throwable, both under the tag HomeViewModel, and nothing reaches any
 * view.
 */
package app.home;

import android.util.Log;

import com.jalronor.tikfans.network.response.BaseResponse;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateVipObserver extends DisposableObserver<BaseResponse> {
    @Override
    public void onComplete() {

    }



    @Override
    public void onError(@NotNull Throwable e) {

        Intrinsics.checkNotNullParameter(e, "e");

        Log.d("HomeViewModel", "Update date vip : " + e);

    }



    @Override
    public void onNext(@NotNull BaseResponse t) {

        Intrinsics.checkNotNullParameter(t, "t");

        Gson gson = new Gson();

        Log.d("HomeViewModel", "Update date vip : " + gson.toJson(t));

    }
}
