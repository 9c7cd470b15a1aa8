/*
 * Wraps a ServiceMarker client in a StatusContract. get() reads a ServiceMarker from
 * statusServiceProvider and hands it to RepositoryMapperModule.createStatusRepository. The static
 * provide performs that call on arguments given directly.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.ServiceMarker;
import br.com.lorbelor.repository.StatusContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies StatusContract by passing a ServiceMarker from its provider into
 * RepositoryMapperModule.statusRepository.
 */
public final class StatusProviderFactory implements Factory<StatusContract> {
  private final RepositoryMapperModule module;

  /**
   * Held as a provider, so the ServiceMarker is resolved when a StatusContract is requested, not
   * at construction.
   */
  private final Provider<ServiceMarker> statusServiceProvider;

  public StatusProviderFactory(
      RepositoryMapperModule module, Provider<ServiceMarker> statusServiceProvider) {
    this.module = module;
    this.statusServiceProvider = statusServiceProvider;
  }

  @Override
  public StatusContract get() {
    // No caching here: each call resolves the ServiceMarker and asks the module again. A null
    // StatusContract throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createStatusRepository(statusServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link RepositoryMapperModule#createStatusRepository(ServiceMarker)}. */
  public static StatusContract provide(
      RepositoryMapperModule instance, ServiceMarker statusService) {
    // The null check matches the one in get().
    return Preconditions.checkNotNull(
        instance.createStatusRepository(statusService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
