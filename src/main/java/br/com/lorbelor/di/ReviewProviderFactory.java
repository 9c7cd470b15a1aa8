/*
 * Turns a ReviewService into a ReviewApi for injection. get() takes the service from
 * reviewServiceProvider and passes it to RepositoryMapperModule.createReviewRepository.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.ReviewService;
import br.com.lorbelor.repository.ReviewApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReviewProviderFactory implements Factory<ReviewApi> {
  private final RepositoryMapperModule module;

  /**
   * Fetched lazily in get(), so a ReviewService is only obtained when a ReviewApi is requested.
   */
  private final Provider<ReviewService> reviewServiceProvider;

  public ReviewProviderFactory(
      RepositoryMapperModule module, Provider<ReviewService> reviewServiceProvider) {
    this.module = module;
    this.reviewServiceProvider = reviewServiceProvider;
  }

  @Override
  public ReviewApi get() {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createReviewRepository(reviewServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link RepositoryMapperModule#createReviewRepository(ReviewService)}. */
  public static ReviewApi provide(
      RepositoryMapperModule instance, ReviewService reviewService) {
    return Preconditions.checkNotNull(
        instance.createReviewRepository(reviewService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
