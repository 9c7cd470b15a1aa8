/*
 * Exposes RegistrationService to Dagger by delegating to ServiceModule.registrationService with a
 * Retrofit fetched from the held provider.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.RegistrationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RegistrationServiceFactory implements Factory<RegistrationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RegistrationServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegistrationService get() {
    // Each call looks up a Retrofit first and then builds through the module again. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.registrationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#registrationService(Retrofit)}. */
  public static RegistrationService provide(
      ServiceModule instance, Retrofit retrofit) {
    // Direct entry point for when the module and Retrofit are already in hand.
    return Preconditions.checkNotNull(
        instance.registrationService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
