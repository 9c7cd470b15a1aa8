/*
 * Supplies the Retrofit built by createServerRetrofit from a client and a Gson fetched on each
 * get(). Nothing here ties its client provider to ServerOkHttpClientFactory; the component chooses
 * which OkHttpClient arrives.
 */
package br.com.lorbelor.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ServerRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ServerRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Each call builds a separate Retrofit, and baseUrl() is read again at that moment.
    return provide(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  /** Proxies {@link NetworkModule#createServerRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit provide(NetworkModule instance, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(instance.createServerRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
