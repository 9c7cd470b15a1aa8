/*
 * Supplies the ServiceMarker that ServiceModule.statusService builds from the Retrofit its
 * provider yields; RepositoryMapperModule.createStatusRepository turns that type into a
 * StatusContract.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.ServiceMarker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class StatusServiceFactory implements Factory<ServiceMarker> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StatusServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceMarker get() {
    // The Retrofit is fetched on each call, not at construction.
    return provide(module, retrofitProvider.get());
  }

  /** Proxies {@link ServiceModule#statusService(Retrofit)}. */
  public static ServiceMarker provide(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.statusService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
