/*
 * Creates PauseViewModel instances for Hilt's view-model machinery, each with a TripApi fetched
 * from the held provider.
 */
package br.com.lorbelor.ui.schedule.pause;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.TripApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class PauseViewModelFactory implements ViewModelAssistedFactory<PauseViewModel> {
  /**
   * Resolved lazily: get() runs inside create, not when the factory itself is built.
   */
  private final Provider<TripApi> tripApi;

  PauseViewModelFactory(Provider<TripApi> tripApi) {
    this.tripApi = tripApi;
  }

  @Override
  public PauseViewModel create(SavedStateHandle handle) {
    return new PauseViewModel(
        tripApi.get());
  }
}
