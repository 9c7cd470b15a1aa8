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

/**
 * Builds two client stacks. The main one takes the token authenticator and a Context-built
 * interceptor; the server one takes neither. Both Retrofits share the base URL and converter.
 */
public final class NetworkModule {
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
    // Dates are written in this single pattern: whole seconds and a numeric zone offset.
    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    return gsonBuilder.create();
  }

  public final OkHttpClient createOkHttpClient(
      HttpLoggingInterceptor logging,
      Interceptor interceptor,
      Authenticator tokenAuthenticator,
      Context context) {
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

    builder.a(interceptor);
    builder.a(logging);
    // library interceptor created with its default optional arguments
    builder.a(new h.d.a.a.a(context, null, null, null, 14, null));
    builder.b(tokenAuthenticator);

    // Both calls get 60 seconds. createServerOkHttpClient repeats the same two values, so change
    // them together.
    builder.e(60L, TimeUnit.SECONDS);
    builder.f(60L, TimeUnit.SECONDS);

    return builder.build();
  }

  public final HttpLoggingInterceptor createLoggingInterceptor() {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(OkHttpLogger.INSTANCE);
    // Level.NONE is set for every client that receives this interceptor.
    loggingInterceptor.e(HttpLoggingInterceptor.Level.NONE);
    return loggingInterceptor;
  }

  /**
   * Takes no Authenticator and no Context, so the token authenticator and the Context-built
   * interceptor of createOkHttpClient are absent here.
   */
  public final OkHttpClient createServerOkHttpClient(
      HttpLoggingInterceptor logging,
      Interceptor lorbelorServerInterceptor) {
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

    builder.a(lorbelorServerInterceptor);
    builder.a(logging);

    builder.e(60L, TimeUnit.SECONDS);
    builder.f(60L, TimeUnit.SECONDS);

    return builder.build();
  }

  public final Retrofit createRetrofit(OkHttpClient okHttpClient, Gson gson) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl("https://api.rideshare.example/api/v4.0/");
    builder.b(new ResponseWrapperConverterFactory(gson));
    builder.g(okHttpClient);
    return builder.build();
  }

  /**
   * Same base URL and converter as createRetrofit. The only difference is the extra builder.a
   * call.
   */
  public final Retrofit createServerRetrofit(OkHttpClient okHttpClient, Gson gson) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl("https://api.rideshare.example/api/v4.0/");
    builder.b(new ResponseWrapperConverterFactory(gson));
    builder.a(h.f.a.a.a.a.a.a_4.a());
    builder.g(okHttpClient);
    return builder.build();
  }

  public final Interceptor createAuthInterceptor(UserSession sessionManager) {
    return new AuthInterceptor(
        sessionManager
    );
  }
}
