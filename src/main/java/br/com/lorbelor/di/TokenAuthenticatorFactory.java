/*
 * Supplies the OkHttp Authenticator that createOkHttpClient installs, built as a
 * TokenAuthenticator from a DeviceTokenApi and a UserSession. Resolving it reaches a
 * DeviceTokenApi, the type TokenRepositoryFactory builds from a DeviceTokenService, which
 * TokenServiceFactory makes from a Retrofit.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.DeviceTokenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Authenticator;

public final class TokenAuthenticatorFactory implements Factory<Authenticator> {
  private final NetworkModule module;

  private final Provider<DeviceTokenApi> tokenRepositoryProvider;

  private final Provider<UserSession> sessionManagerProvider;

  public TokenAuthenticatorFactory(NetworkModule module,
      Provider<DeviceTokenApi> tokenRepositoryProvider,
      Provider<UserSession> sessionManagerProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Authenticator get() {
    // The token repository is resolved before the session.
    return provide(module, tokenRepositoryProvider.get(), sessionManagerProvider.get());
  }

  /** Proxies {@link NetworkModule#createTokenAuthenticator(DeviceTokenApi, UserSession)}. */
  public static Authenticator provide(NetworkModule instance, DeviceTokenApi tokenRepository,
      UserSession sessionManager) {
    // A null from the module would throw NullPointerException with this message;
    // createTokenAuthenticator always returns a new TokenAuthenticator.
    return Preconditions.checkNotNull(instance.createTokenAuthenticator(tokenRepository, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
