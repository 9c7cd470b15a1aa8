/*
 * Dagger Factory that produces ScheduleViewModelFactory instances from two providers. get
 * delegates to the static newInstance, which can reach the package-private factory constructor.
 * Each get call returns a new factory that shares the same two providers.
 */
package br.com.lorbelor.ui.schedule;

import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.repository.TripApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScheduleViewModelFactoryCreator implements Factory<ScheduleViewModelFactory> {
  public static ScheduleViewModelFactory newInstance(Provider<TripApi> repositoryProvider,
      Provider<AccountApi> preferencesProvider) {
    return new ScheduleViewModelFactory(repositoryProvider, preferencesProvider);
  }

  private final Provider<TripApi> repositoryProvider;
  private final Provider<AccountApi> preferencesProvider;

  public ScheduleViewModelFactoryCreator(Provider<TripApi> repositoryProvider, Provider<AccountApi> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ScheduleViewModelFactory get() {
    return newInstance(repositoryProvider, preferencesProvider);
  }
}
