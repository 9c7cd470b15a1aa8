package br.com.lorbelor.ui.schedule.delete;

import br.com.lorbelor.repository.TripApi;

public final class DeleteViewModelFactoryCreator implements i.b.b<DeleteViewModelFactory> {
  /**
   * Static entry point, since the factory's constructor is package-private.
   */
  public static DeleteViewModelFactory newInstance(k.a.a<TripApi> repositoryProvider) {
    return new DeleteViewModelFactory(repositoryProvider);
  }
}
