/*
 * Supplies a UserSession built from the provider's Context via AppModule.provideSessionManager;
 * AuthInterceptorFactory and TokenAuthenticatorFactory both take a UserSession provider.
 */
package br.com.lorbelor.di;

import android.content.Context;

import javax.inject.Provider;

import br.com.lorbelor.dialog.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<UserSession> {
  private final Provider<Context> contextProvider;

  public SessionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSession get() {
    return provide(contextProvider.get());
  }

  /** Proxies {@link AppModule#provideSessionManager(Context)}. */
  public static UserSession provide(Context context) {
    // Each call constructs a new UserSession; sharing one instance is up to how the component
    // holds this factory.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideSessionManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
