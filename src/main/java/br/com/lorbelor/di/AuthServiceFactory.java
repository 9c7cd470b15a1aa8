/*
 * Gives the Dagger graph an AuthService built by ServiceModule.authService from the Retrofit
 * supplied by the held provider.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.AuthService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AuthServiceFactory implements Factory<AuthService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    // Each call asks the provider for a Retrofit and then asks the module for a result. Nothing is
    // stored between calls, and a null result fails with NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.authService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#authService(Retrofit)}. */
  public static AuthService provide(ServiceModule instance, Retrofit retrofit) {
    // Used where the module and the Retrofit are already at hand; it skips the provider but keeps
    // the same null check.
    return Preconditions.checkNotNull(
        instance.authService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
