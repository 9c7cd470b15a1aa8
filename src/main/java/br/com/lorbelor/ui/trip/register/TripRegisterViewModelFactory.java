/*
 * Builds TripRegisterViewModel instances from three providers of TripApi, MiscApi and
 * RegistrationApi. The providers are stored, not resolved, and create() calls get() on each one
 * every time it runs, so each ViewModel receives whatever instances the providers return at that
 * moment.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.MiscApi;
import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.TripApi;

import javax.inject.Provider;

public final class TripRegisterViewModelFactory implements ViewModelAssistedFactory<TripRegisterViewModel> {
  private final Provider<TripApi> tripRepository;

  private final Provider<MiscApi> preferencesRepository;

  private final Provider<RegistrationApi> sessionManager;

  /**
   * Package-private, so only code in this package, such as TripRegisterViewModelFactoryCreator,
   * can build it.
   */
  TripRegisterViewModelFactory(Provider<TripApi> tripRepository,
      Provider<MiscApi> preferencesRepository, Provider<RegistrationApi> sessionManager) {
    this.tripRepository = tripRepository;
    this.preferencesRepository = preferencesRepository;
    this.sessionManager = sessionManager;
  }

  @Override
  public TripRegisterViewModel create(SavedStateHandle handle) {
    return new TripRegisterViewModel(tripRepository.get(), preferencesRepository.get(), sessionManager.get());
  }
}
