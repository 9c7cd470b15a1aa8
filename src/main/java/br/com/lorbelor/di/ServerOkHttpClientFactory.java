/*
 * Supplies the second OkHttpClient, built by createServerOkHttpClient from a logging interceptor
 * and an Interceptor named for the server. This class and OkHttpClientFactory both implement
 * Factory<OkHttpClient>, so which client a consumer receives is settled by the component, not
 * here.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ServerOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<Interceptor> lorbelorServerInterceptorProvider;

  public ServerOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingProvider, Provider<Interceptor> lorbelorServerInterceptorProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.lorbelorServerInterceptorProvider = lorbelorServerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logging provider is resolved before the server interceptor provider.
    return provide(module, loggingProvider.get(), lorbelorServerInterceptorProvider.get());
  }

  /**
   * Proxies {@link NetworkModule#createServerOkHttpClient(HttpLoggingInterceptor, Interceptor)}.
   */
  public static OkHttpClient provide(NetworkModule instance, HttpLoggingInterceptor logging,
      Interceptor lorbelorServerInterceptor) {
    // The resulting client has no authenticator, so a 401 answer is not retried through
    // TokenAuthenticator.
    return Preconditions.checkNotNull(instance.createServerOkHttpClient(logging, lorbelorServerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
