/*
 * Builds a fresh ApiService on each call, wiring lenient Gson parsing, RxJava2 call adapters and
 * an OkHttp client with 60-second timeouts.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.prefs.PrefsHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceProvider {
   public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

   public final ApiService createApiService() {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.setLenient();
      Gson gson = gsonBuilder.create();
      // The base URL is read from the base_url pref only at this moment, so a changed pref affects
      // services created afterwards, not existing ones.
      Retrofit retrofit = (new Retrofit.Builder()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(PrefsHelper.getInstance().getString("base_url", "http://203.0.113.10:8080/v1/")).client(HttpClientFactory.createHttpClient(60L)).build();
      return retrofit.create(ApiService.class);
   }
}
