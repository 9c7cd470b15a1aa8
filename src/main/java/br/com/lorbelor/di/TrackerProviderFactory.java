/*
 * Produces TrackerApi for injection by giving RepositoryMapperModule.createTrackerRepository the
 * TrackerService obtained from trackerServiceProvider.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.TrackerService;
import br.com.lorbelor.repository.TrackerApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerProviderFactory implements Factory<TrackerApi> {
  /**
   * The module whose createTrackerRepository does the construction; this factory only forwards to
   * it.
   */
  private final RepositoryMapperModule module;

  private final Provider<TrackerService> trackerServiceProvider;

  public TrackerProviderFactory(
      RepositoryMapperModule module, Provider<TrackerService> trackerServiceProvider) {
    this.module = module;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public TrackerApi get() {
    // Resolves the TrackerService on each call and returns whatever the module builds. It throws
    // NullPointerException with this message when that result is null.
    return Preconditions.checkNotNull(
        module.createTrackerRepository(trackerServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link RepositoryMapperModule#createTrackerRepository(TrackerService)}. */
  public static TrackerApi provide(
      RepositoryMapperModule instance, TrackerService trackerService) {
    // For callers that already hold both the module and a TrackerService; the same null rule
    // applies.
    return Preconditions.checkNotNull(
        instance.createTrackerRepository(trackerService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
