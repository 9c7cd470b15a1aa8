package br.com.lorbelor.ui.schedule;

import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.repository.TripApi;

public final class ScheduleViewModelFactoryCreator implements i.b.b<ScheduleViewModelFactory> {
  /**
   * Static entry point, since the factory's constructor is package-private.
   */
  public static ScheduleViewModelFactory newInstance(k.a.a<TripApi> repositoryProvider,
      k.a.a<AccountApi> preferencesProvider) {
    return new ScheduleViewModelFactory(repositoryProvider, preferencesProvider);
  }
}
