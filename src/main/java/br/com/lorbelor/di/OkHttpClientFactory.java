/*
 * Supplies the main OkHttpClient by pulling a logging interceptor, a plain Interceptor, an
 * Authenticator and a Context from four providers and passing them to
 * NetworkModule.createOkHttpClient. Every get() fetches all four again and builds a separate
 * client with its own connection pool, so sharing one client depends on how the component holds
 * this factory.
 */
package br.com.lorbelor.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Authenticator> tokenAuthenticatorProvider;

  private final Provider<Context> contextProvider;

  public OkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<Authenticator> tokenAuthenticatorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.interceptorProvider = interceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the logging provider runs first and an
    // exception from any provider stops those after it.
    return provide(module, loggingProvider.get(), interceptorProvider.get(), tokenAuthenticatorProvider.get(), contextProvider.get());
  }

  /**
   * Proxies {@link NetworkModule#createOkHttpClient(HttpLoggingInterceptor, Interceptor, Authenticator, Context)}.
   */
  public static OkHttpClient provide(NetworkModule instance, HttpLoggingInterceptor logging,
      Interceptor interceptor, Authenticator tokenAuthenticator, Context context) {
    // createOkHttpClient ends in builder.build(), which does not return null, so this check never
    // fires with the shown module.
    return Preconditions.checkNotNull(instance.createOkHttpClient(logging, interceptor, tokenAuthenticator, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
