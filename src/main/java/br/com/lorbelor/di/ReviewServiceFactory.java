/*
 * Supplies a ReviewService made by ServiceModule.reviewService from the Retrofit its provider
 * yields; createReviewRepository in RepositoryMapperModule takes this type.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.ReviewService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ReviewServiceFactory implements Factory<ReviewService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReviewServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReviewService get() {
    return provide(module, retrofitProvider.get());
  }

  /** Proxies {@link ServiceModule#reviewService(Retrofit)}. */
  public static ReviewService provide(ServiceModule instance, Retrofit retrofit) {
    // A null service would stop here with NullPointerException and this message instead of
    // reaching the repository.
    return Preconditions.checkNotNull(instance.reviewService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
