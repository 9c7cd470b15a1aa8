/*
 * Builds PromotionService for injection: ServiceModule.promotionsService receives the Retrofit
 * that get() obtains from the provider. The static provide offers the same call for a module and
 * Retrofit passed in explicitly.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.PromotionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies PromotionService by handing a Retrofit from its provider to
 * ServiceModule.promotionsService.
 */
public final class PromotionsServiceFactory implements Factory<PromotionService> {
  /**
   * The module whose promotionsService method does the construction; this factory adds nothing
   * beyond the null check.
   */
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PromotionsServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromotionService get() {
    // A NullPointerException with this message is thrown if promotionsService returns null.
    return Preconditions.checkNotNull(
        module.promotionsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#promotionsService(Retrofit)}. */
  public static PromotionService provide(
      ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.promotionsService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
