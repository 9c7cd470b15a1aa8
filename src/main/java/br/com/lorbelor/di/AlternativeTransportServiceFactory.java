/*
 * Supplies the TransportService binding through ServiceModule.alternativeTransportService, which
 * is fed a Retrofit taken from the provider on each get(). The static provide runs the same module
 * call on values passed in directly.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.TransportService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies TransportService by handing a Retrofit from its provider to
 * ServiceModule.alternativeTransportService.
 */
public final class AlternativeTransportServiceFactory
    implements Factory<TransportService> {
  private final ServiceModule module;

  /**
   * Read only inside get(), so the Retrofit is looked up when the service is asked for, not when
   * the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AlternativeTransportServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TransportService get() {
    return Preconditions.checkNotNull(
        module.alternativeTransportService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#alternativeTransportService(Retrofit)}. */
  public static TransportService provide(
      ServiceModule instance, Retrofit retrofit) {
    // Same not-null rule as get(): a null module result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        instance.alternativeTransportService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
