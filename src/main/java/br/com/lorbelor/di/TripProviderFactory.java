/*
 * Supplies TripApi by passing the TripService from tripServiceProvider into
 * RepositoryMapperModule.createTripRepository.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.TripService;
import br.com.lorbelor.repository.TripApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripProviderFactory implements Factory<TripApi> {
  private final RepositoryMapperModule module;

  /**
   * Only dereferenced in get(), so no TripService is needed when the factory is constructed.
   */
  private final Provider<TripService> tripServiceProvider;

  public TripProviderFactory(
      RepositoryMapperModule module, Provider<TripService> tripServiceProvider) {
    this.module = module;
    this.tripServiceProvider = tripServiceProvider;
  }

  @Override
  public TripApi get() {
    // Repeated calls repeat both the lookup and the module call. A null TripApi becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.createTripRepository(tripServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link RepositoryMapperModule#createTripRepository(TripService)}. */
  public static TripApi provide(
      RepositoryMapperModule instance, TripService tripService) {
    // Static equivalent of get(), with the TripService given directly.
    return Preconditions.checkNotNull(
        instance.createTripRepository(tripService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
