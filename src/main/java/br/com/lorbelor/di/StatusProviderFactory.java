package br.com.lorbelor.di;

import br.com.lorbelor.network.api.StatusService;
import br.com.lorbelor.repository.StatusContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies StatusContract by passing a StatusService from its provider into
 * RepositoryMapperModule.statusRepository.
 */
public final class StatusProviderFactory implements Factory<StatusContract> {
  private final RepositoryMapperModule module;

  private final Provider<StatusService> statusServiceProvider;

  public StatusProviderFactory(
      RepositoryMapperModule module, Provider<StatusService> statusServiceProvider) {
    this.module = module;
    this.statusServiceProvider = statusServiceProvider;
  }

  @Override
  public StatusContract get() {
    // The service is fetched on every get, so any scoping comes from the provider. If the module
    // returns null, a NullPointerException is thrown carrying this message.
    return Preconditions.checkNotNull(
        module.statusRepository(statusServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link RepositoryMapperModule#statusRepository(StatusService)}. */
  public static StatusContract proxyStatusRepository(
      RepositoryMapperModule instance, StatusService statusService) {
    // Applies the same non-null rule when the module and service are passed in directly.
    return Preconditions.checkNotNull(
        instance.statusRepository(statusService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
