/*
 * Assisted factory that builds a ScheduleViewModel from a TripApi and an AccountApi. It holds
 * Providers rather than instances, so each create call takes the values the providers give at that
 * moment. The SavedStateHandle passed to create is not handed on to the view model.
 */
package br.com.lorbelor.ui.schedule;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.repository.TripApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class ScheduleViewModelFactory implements ViewModelAssistedFactory<ScheduleViewModel> {
  private final Provider<TripApi> repositoryProvider;

  private final Provider<AccountApi> preferencesProvider;

  /**
   * The constructor is package-private, so instances are made through
   * ScheduleViewModelFactoryCreator in this package.
   */
  ScheduleViewModelFactory(Provider<TripApi> repositoryProvider,
      Provider<AccountApi> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ScheduleViewModel create(SavedStateHandle handle) {
    return new ScheduleViewModel(repositoryProvider.get(), preferencesProvider.get());
  }
}
