/*
 * Supplies an AuthApi by having RepositoryMapperModule wrap an AuthService fetched from the
 * provider at the moment get() is called.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.AuthService;
import br.com.lorbelor.repository.AuthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthRepositoryFactory implements Factory<AuthApi> {
  private final RepositoryMapperModule module;

  private final Provider<AuthService> serviceProvider;

  public AuthRepositoryFactory(RepositoryMapperModule module, Provider<AuthService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AuthApi get() {
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createAuthRepository(AuthService)}. */
  public static AuthApi provide(RepositoryMapperModule instance, AuthService service) {
    // A null from the module would raise NullPointerException with this message rather than pass
    // null on; createAuthRepository always returns a new object.
    return Preconditions.checkNotNull(instance.createAuthRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
