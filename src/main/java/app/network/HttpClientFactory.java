/*
 * Creates the OkHttp client used by ApiServiceProvider: connect and read timeouts share one value,
 * and two application interceptors run in the order they are added.
 */
package app.network;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory {
   public static final OkHttpClient createHttpClient(long timeoutInSeconds) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      builder.connectTimeout(timeoutInSeconds, unit);
      builder.readTimeout(timeoutInSeconds, unit);
      // Logging comes first, so it sees each request before HeaderInterceptor adds its headers; at
      // level NONE it writes nothing through logMessage.
      builder.addInterceptor(HttpClientFactory.createLoggingInterceptor());
      builder.addInterceptor(new HeaderInterceptor());
      return builder.build();
   }

   public static final void logMessage(String message) {
      Log.d("createLogging", message);
   }

   public static final Interceptor createLoggingInterceptor() {
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> logMessage(message));
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
      return loggingInterceptor;
   }
}
