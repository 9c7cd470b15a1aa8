/*
 * Dagger Factory that produces TripRegisterViewModelFactory objects from the three providers given
 * to its constructor. get() passes the providers themselves, not their values, to newInstance, so
 * no repository is obtained until the resulting factory's create() runs. Each get() call builds a
 * new TripRegisterViewModelFactory.
 */
package br.com.lorbelor.ui.trip.register;

import br.com.lorbelor.repository.MiscApi;
import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.TripApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripRegisterViewModelFactoryCreator implements
    Factory<TripRegisterViewModelFactory> {
  @Override
  public TripRegisterViewModelFactory get() {
    return newInstance(this.tripRepositoryProvider, this.preferencesRepositoryProvider, this.sessionManagerProvider);
  }

  /**
   * Static entry point that skips the stored providers, so callers can build a factory from any
   * three providers.
   */
  public static TripRegisterViewModelFactory newInstance(Provider<TripApi> tripRepository,
      Provider<MiscApi> preferencesRepository, Provider<RegistrationApi> sessionManager) {
    return new TripRegisterViewModelFactory(tripRepository, preferencesRepository, sessionManager);
  }

  private final Provider<TripApi> tripRepositoryProvider;

  private final Provider<MiscApi> preferencesRepositoryProvider;

  private final Provider<RegistrationApi> sessionManagerProvider;

  public TripRegisterViewModelFactoryCreator(Provider<TripApi> tripRepositoryProvider,
      Provider<MiscApi> preferencesRepositoryProvider, Provider<RegistrationApi> sessionManagerProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }
}
