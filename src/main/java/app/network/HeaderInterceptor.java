package app.network;

import e.c.a.a.e_2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String initialMethod = request.method();
        HttpUrl initialUrl = request.url();
        HttpUrl.Builder urlBuilder = initialUrl.newBuilder();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(urlBuilder.build());
        requestBuilder.method(initialMethod, request.body());
        requestBuilder.b("Content-Type", "application/json; charset=utf-8");
        requestBuilder.b("API_KEY", e_2.e().j("PREF_API_KEY", ""));
        requestBuilder.b("Authorization", "Bearer " + e_2.e().i("access_token"));
        return chain.proceed(requestBuilder.build());
    }
}
