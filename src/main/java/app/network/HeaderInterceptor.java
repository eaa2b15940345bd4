/*
 * OkHttp interceptor that copies each outgoing request and sets JSON content type, API key and
 * bearer token headers on it before passing it along the chain.
 */
package app.network;

import app.prefs.PrefsHelper;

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
        // header() replaces any earlier value of the same name. The prefs are read on every
        // request, so a new token applies to the next call without rebuilding the client.
        requestBuilder.header("Content-Type", "application/json; charset=utf-8");
        requestBuilder.header("API_KEY", PrefsHelper.getInstance().getString("api_key", ""));
        requestBuilder.header("Authorization", "Bearer " + PrefsHelper.getInstance().getString("access_token"));
        return chain.proceed(requestBuilder.build());
    }
}
