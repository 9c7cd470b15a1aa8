/*
 * Supplies the bare Interceptor that adds the auth headers, built by NetworkModule from the
 * UserSession its provider gives. OkHttpClientFactory and ServerOkHttpClientFactory both ask for
 * an Interceptor of this same type, so the component's bindings decide which client receives it.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.dialog.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<UserSession> sessionManagerProvider;

  public AuthInterceptorFactory(NetworkModule module,
      Provider<UserSession> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Interceptor get() {
    // The session is resolved on each call, and the module builds a new AuthInterceptor around it.
    return provide(module, sessionManagerProvider.get());
  }

  /** Proxies {@link NetworkModule#createAuthInterceptor(UserSession)}. */
  public static Interceptor provide(NetworkModule instance, UserSession sessionManager) {
    return Preconditions.checkNotNull(instance.createAuthInterceptor(sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
