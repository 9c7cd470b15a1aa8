/*
 * Builds the HTTP stack in layers: Gson and the logging interceptor need nothing, the auth
 * interceptor and token authenticator need the session, createOkHttpClient joins those into a
 * client, and the two Retrofit builders put a client and Gson behind the base URL. A second,
 * plainer chain serves the server client, which has no authenticator or library interceptor and
 * whose Retrofit adds a coroutine call adapter.
 */
package br.com.lorbelor.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.network.api2.ResponseWrapperConverterFactory;
import br.com.lorbelor.network.api2.TokenAuthenticator;
import br.com.lorbelor.repository.DeviceTokenApi;
import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class NetworkModule {
  /** The REST API v4.0 address; the system property lorbelor.api.url points the app at another server. */
  static String baseUrl() {
    // The default and any override must end in a slash, because Retrofit.Builder.baseUrl rejects a
    // base URL whose path does not.
    return System.getProperty("lorbelor.api.url", "https://api.rideshare.example/api/v4.0/");
  }

  public final Authenticator createTokenAuthenticator(
      DeviceTokenApi tokenRepository,
      UserSession sessionManager) {
    return new TokenAuthenticator(
        tokenRepository,
        sessionManager
    );
  }

  public final Gson createGson() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    // The zone letter Z writes the offset as a signed four-digit number such as -0300; the pattern
    // applies to java.util.Date fields in both directions.
    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    return gsonBuilder.create();
  }

  public final OkHttpClient createOkHttpClient(
      HttpLoggingInterceptor logging,
      Interceptor interceptor,
      Authenticator tokenAuthenticator,
      Context context) {
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

    // Application interceptors run in the order added, so the auth headers are already on the
    // request when the logging and library interceptors see it.
    builder.addInterceptor(interceptor);
    builder.addInterceptor(logging);
    // library interceptor created with its default optional arguments
    builder.addInterceptor(new com.chuckerteam.chucker.api.ChuckerInterceptor(context));
    // OkHttp calls the authenticator when a response comes back 401, retrying with the request it
    // returns or giving up if it returns null.
    builder.authenticator(tokenAuthenticator);

    builder.connectTimeout(60L, TimeUnit.SECONDS);
    builder.readTimeout(60L, TimeUnit.SECONDS);

    return builder.build();
  }

  public final HttpLoggingInterceptor createLoggingInterceptor() {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(OkHttpLogger.INSTANCE);
    // At Level.NONE the interceptor passes traffic through without logging, so OkHttpLogger
    // receives nothing until the level is raised.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    return loggingInterceptor;
  }

  public final OkHttpClient createServerOkHttpClient(
      HttpLoggingInterceptor logging,
      Interceptor lorbelorServerInterceptor) {
    // Unlike createOkHttpClient, no authenticator is set, so a 401 reaches the caller instead of
    // prompting a retry.
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

    builder.addInterceptor(lorbelorServerInterceptor);
    builder.addInterceptor(logging);

    builder.connectTimeout(60L, TimeUnit.SECONDS);
    builder.readTimeout(60L, TimeUnit.SECONDS);

    return builder.build();
  }

  public final Retrofit createRetrofit(OkHttpClient okHttpClient, Gson gson) {
    Retrofit.Builder builder = new Retrofit.Builder();
    // baseUrl() is read at build time, so changing the property afterwards does not affect this
    // Retrofit.
    builder.baseUrl(baseUrl());
    builder.addConverterFactory(new ResponseWrapperConverterFactory(gson));
    builder.client(okHttpClient);
    return builder.build();
  }

  /**
   * Same base URL and converter as createRetrofit. The only difference is the extra
   * addCallAdapterFactory call.
   */
  public final Retrofit createServerRetrofit(OkHttpClient okHttpClient, Gson gson) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(baseUrl());
    builder.addConverterFactory(new ResponseWrapperConverterFactory(gson));
    builder.addCallAdapterFactory(com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory.create());
    builder.client(okHttpClient);
    return builder.build();
  }

  public final Interceptor createAuthInterceptor(UserSession sessionManager) {
    return new AuthInterceptor(
        sessionManager
    );
  }
}
