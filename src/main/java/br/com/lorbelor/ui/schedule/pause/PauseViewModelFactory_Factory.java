package br.com.lorbelor.ui.schedule.pause;

import br.com.lorbelor.repository.TripApi;

public final class PauseViewModelFactory_Factory implements i.b.b<PauseViewModelFactory> {
  /**
   * Passes the provider through unchanged; no TripApi is fetched here.
   */
  public static PauseViewModelFactory newInstance(k.a.a<TripApi> tripApi) {
    return new PauseViewModelFactory(tripApi);
  }
}
