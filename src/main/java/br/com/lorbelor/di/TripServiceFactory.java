/*
 * Supplies a TripService made by ServiceModule.tripService from the Retrofit its provider yields;
 * RepositoryMapperModule.createTripRepository takes this type.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.TripService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class TripServiceFactory implements Factory<TripService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TripServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TripService get() {
    // The Retrofit provider is asked again on each call.
    return provide(module, retrofitProvider.get());
  }

  /** Proxies {@link ServiceModule#tripService(Retrofit)}. */
  public static TripService provide(ServiceModule instance, Retrofit retrofit) {
    // A null service stops here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.tripService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
