package br.com.lorbelor.ui.schedule;

import androidx.lifecycle.c0;

import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.repository.TripApi;

public final class ScheduleViewModelFactory implements g.o.a.b<ScheduleViewModel> {
  private final k.a.a<TripApi> repositoryProvider;

  private final k.a.a<AccountApi> preferencesProvider;

  ScheduleViewModelFactory(k.a.a<TripApi> repositoryProvider,
      k.a.a<AccountApi> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ScheduleViewModel a(c0 handle) {
    // Both providers are queried on every call, not once when the factory is constructed.
    return new ScheduleViewModel(repositoryProvider.get(), preferencesProvider.get());
  }
}
