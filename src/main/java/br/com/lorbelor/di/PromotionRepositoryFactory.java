/*
 * Supplies PromotionApi by passing a PromotionService from its provider to
 * RepositoryMapperModule.createPromotionRepository, whose implementation class name is plural
 * while the Api and service are singular.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.PromotionService;
import br.com.lorbelor.repository.PromotionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromotionRepositoryFactory implements Factory<PromotionApi> {
  private final RepositoryMapperModule module;

  private final Provider<PromotionService> serviceProvider;

  public PromotionRepositoryFactory(RepositoryMapperModule module,
      Provider<PromotionService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PromotionApi get() {
    // The service provider is asked again on every call.
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createPromotionRepository(PromotionService)}. */
  public static PromotionApi provide(RepositoryMapperModule instance,
      PromotionService service) {
    // A null from the module would throw NullPointerException with this message here instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.createPromotionRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
