/*
 * Supplies a TrackerService made by ServiceModule.trackerService from the Retrofit its provider
 * yields; RepositoryMapperModule.createTrackerRepository takes this type.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.TrackerService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class TrackerServiceFactory implements Factory<TrackerService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TrackerServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackerService get() {
    // The Retrofit is fetched per call, not when the factory is built.
    return provide(module, retrofitProvider.get());
  }

  /** Proxies {@link ServiceModule#trackerService(Retrofit)}. */
  public static TrackerService provide(ServiceModule instance, Retrofit retrofit) {
    // A null service fails here with NullPointerException and this message rather than reaching a
    // repository.
    return Preconditions.checkNotNull(instance.trackerService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
