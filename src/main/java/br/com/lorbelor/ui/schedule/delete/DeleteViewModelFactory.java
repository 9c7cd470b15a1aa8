package br.com.lorbelor.ui.schedule.delete;

import androidx.lifecycle.c0;

import br.com.lorbelor.repository.TripApi;

public final class DeleteViewModelFactory implements g.o.a.b<DeleteViewModel> {
  private final k.a.a<TripApi> repositoryProvider;

  DeleteViewModelFactory(k.a.a<TripApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteViewModel a(c0 handle) {
    // The provider is queried on every call rather than once when the factory is constructed.
    return new DeleteViewModel(repositoryProvider.get());
  }
}
