/*
 * Turns the Retrofit from its provider into a DeviceTokenService through
 * AppModule.provideTokenService, so the service uses that Retrofit's base URL, converter and
 * client.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.DeviceTokenService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class TokenServiceFactory implements Factory<DeviceTokenService> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceTokenService get() {
    // The Retrofit is resolved on every call, and each call creates a new proxy.
    return provide(retrofitProvider.get());
  }

  /** Proxies {@link AppModule#provideTokenService(Retrofit)}. */
  public static DeviceTokenService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideTokenService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
