/*
 * Supplies DeviceTokenApi by wrapping a DeviceTokenService from its provider in
 * TokenRepositoryImpl through AppModule.INSTANCE; TokenAuthenticatorFactory takes this type.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.DeviceTokenService;
import br.com.lorbelor.repository.DeviceTokenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenRepositoryFactory implements Factory<DeviceTokenApi> {
  private final Provider<DeviceTokenService> serviceProvider;

  public TokenRepositoryFactory(Provider<DeviceTokenService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DeviceTokenApi get() {
    return provide(serviceProvider.get());
  }

  /** Proxies {@link AppModule#provideTokenRepository(DeviceTokenService)}. */
  public static DeviceTokenApi provide(DeviceTokenService service) {
    // A null repository would raise NullPointerException with this message; provideTokenRepository
    // always constructs one.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideTokenRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
