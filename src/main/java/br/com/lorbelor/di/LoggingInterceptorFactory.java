/*
 * Supplies the HttpLoggingInterceptor that both NetworkModule client builders accept, set to level
 * NONE and writing through OkHttpLogger.
 */
package br.com.lorbelor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // No provider is needed because the interceptor depends only on the module.
    return provide(module);
  }

  /** Proxies {@link NetworkModule#createLoggingInterceptor()}. */
  public static HttpLoggingInterceptor provide(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
