/*
 * Supplies RegistrationApi by having RepositoryMapperModule wrap a RegistrationService fetched
 * from the provider when get() runs. The static provide() takes the module and service directly,
 * so it can be used without any provider.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.RegistrationService;
import br.com.lorbelor.repository.RegistrationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationRepositoryFactory implements Factory<RegistrationApi> {
  private final RepositoryMapperModule module;

  private final Provider<RegistrationService> serviceProvider;

  public RegistrationRepositoryFactory(RepositoryMapperModule module,
      Provider<RegistrationService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RegistrationApi get() {
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createRegistrationRepository(RegistrationService)}. */
  public static RegistrationApi provide(RepositoryMapperModule instance,
      RegistrationService service) {
    // checkNotNull rejects a null repository with NullPointerException and this message; the shown
    // module always constructs one.
    return Preconditions.checkNotNull(instance.createRegistrationRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
