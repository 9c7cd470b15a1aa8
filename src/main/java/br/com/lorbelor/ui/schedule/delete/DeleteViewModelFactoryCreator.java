/*
 * Dagger Factory for DeleteViewModelFactory. get goes through the static newInstance, which can
 * reach the package-private constructor. Each call returns a new factory that shares the same
 * TripApi provider.
 */
package br.com.lorbelor.ui.schedule.delete;

import br.com.lorbelor.repository.TripApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class DeleteViewModelFactoryCreator implements Factory<DeleteViewModelFactory> {
  public static DeleteViewModelFactory newInstance(Provider<TripApi> repositoryProvider) {
    return new DeleteViewModelFactory(repositoryProvider);
  }

  private final Provider<TripApi> repositoryProvider;

  public DeleteViewModelFactoryCreator(Provider<TripApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteViewModelFactory get() {
    return newInstance(repositoryProvider);
  }
}
