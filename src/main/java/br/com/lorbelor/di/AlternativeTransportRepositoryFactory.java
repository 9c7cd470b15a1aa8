/*
 * Supplies an AlternativeTransportApi by passing a TransportService from its provider to
 * createAlternativeTransportRepository. get() and the static provide() run the same path, so code
 * that already holds a module and a service can call provide() and skip the provider.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.TransportService;
import br.com.lorbelor.repository.AlternativeTransportApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlternativeTransportRepositoryFactory implements Factory<AlternativeTransportApi> {
  private final RepositoryMapperModule module;

  private final Provider<TransportService> serviceProvider;

  public AlternativeTransportRepositoryFactory(RepositoryMapperModule module,
      Provider<TransportService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AlternativeTransportApi get() {
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createAlternativeTransportRepository(TransportService)}. */
  public static AlternativeTransportApi provide(RepositoryMapperModule instance,
      TransportService service) {
    // If the module returned null, checkNotNull would throw NullPointerException with this
    // message; the shown module always returns a new object.
    return Preconditions.checkNotNull(instance.createAlternativeTransportRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
