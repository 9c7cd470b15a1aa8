/*
 * Supplies MiscApi by wrapping a PhoneVerificationService from the provider in a repository
 * through RepositoryMapperModule. The Api and the service share no name, so createMiscRepository
 * is the only place that ties them together.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.PhoneVerificationService;
import br.com.lorbelor.repository.MiscApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiscRepositoryFactory implements Factory<MiscApi> {
  private final RepositoryMapperModule module;

  private final Provider<PhoneVerificationService> serviceProvider;

  public MiscRepositoryFactory(RepositoryMapperModule module,
      Provider<PhoneVerificationService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MiscApi get() {
    // The service is taken on each call; provide() can also be used directly with a module and a
    // service, bypassing the provider.
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createMiscRepository(PhoneVerificationService)}. */
  public static MiscApi provide(RepositoryMapperModule instance,
      PhoneVerificationService service) {
    return Preconditions.checkNotNull(instance.createMiscRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
