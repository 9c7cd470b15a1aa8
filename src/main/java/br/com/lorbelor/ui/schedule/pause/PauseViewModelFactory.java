package br.com.lorbelor.ui.schedule.pause;

import androidx.lifecycle.c0;

import br.com.lorbelor.repository.TripApi;

/**
 * Builds PauseViewModel with a TripApi fetched from the provider at creation time. The handle
 * passed in is ignored.
 */
public final class PauseViewModelFactory implements g.o.a.b<PauseViewModel> {
  private final k.a.a<TripApi> tripApi;

  /**
   * Package-private, so it is built through PauseViewModelFactory_Factory.newInstance.
   */
  PauseViewModelFactory(k.a.a<TripApi> tripApi) {
    this.tripApi = tripApi;
  }

  @Override
  public PauseViewModel a(c0 handle) {
    // get() is called for each view model built, not once per factory.
    return new PauseViewModel(
        tripApi.get());
  }
}
