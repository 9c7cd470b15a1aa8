/*
 * Supplies the main Retrofit by passing an OkHttpClient and a Gson, both fetched per get(), to
 * NetworkModule.createRetrofit, which sets the base URL and the response converter but no call
 * adapter. The service factories take a Provider<Retrofit>, so the component decides whether this
 * Retrofit or the server one backs each service.
 */
package br.com.lorbelor.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider runs before the Gson provider.
    return provide(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  /** Proxies {@link NetworkModule#createRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit provide(NetworkModule instance, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(instance.createRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
