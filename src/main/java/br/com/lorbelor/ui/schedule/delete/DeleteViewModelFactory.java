/*
 * Assisted factory for DeleteViewModel. Each create call takes the TripApi its Provider gives at
 * that moment and builds a new view model. The SavedStateHandle is not passed on.
 */
package br.com.lorbelor.ui.schedule.delete;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.TripApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class DeleteViewModelFactory implements ViewModelAssistedFactory<DeleteViewModel> {
  private final Provider<TripApi> repositoryProvider;

  DeleteViewModelFactory(Provider<TripApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteViewModel create(SavedStateHandle handle) {
    return new DeleteViewModel(repositoryProvider.get());
  }
}
