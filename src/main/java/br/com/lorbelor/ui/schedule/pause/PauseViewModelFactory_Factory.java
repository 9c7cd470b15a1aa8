/*
 * Dagger factory that builds a new PauseViewModelFactory on every get call and hands over the
 * TripApi provider itself, so the API is resolved later, inside create.
 */
package br.com.lorbelor.ui.schedule.pause;

import br.com.lorbelor.repository.TripApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PauseViewModelFactory_Factory implements Factory<PauseViewModelFactory> {
  public static PauseViewModelFactory newInstance(Provider<TripApi> tripApi) {
    return new PauseViewModelFactory(tripApi);
  }

  private final Provider<TripApi> tripApi;

  public PauseViewModelFactory_Factory(Provider<TripApi> tripApi) {
    this.tripApi = tripApi;
  }

  @Override
  public PauseViewModelFactory get() {
    return newInstance(tripApi);
  }
}
