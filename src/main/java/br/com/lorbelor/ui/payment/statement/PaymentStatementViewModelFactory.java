/*
 * Assisted factory that builds a PaymentStatementViewModel from an account repository provider,
 * calling get on each create; the SavedStateHandle argument is not used.
 */
package br.com.lorbelor.ui.payment.statement;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.AccountApi;

import javax.inject.Provider;

public final class PaymentStatementViewModelFactory implements ViewModelAssistedFactory<PaymentStatementViewModel> {
  private final Provider<AccountApi> accountRepositoryProvider;

  /**
   * Package-private; instances come from PaymentStatementViewModelFactoryCreator.
   */
  PaymentStatementViewModelFactory(Provider<AccountApi> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public PaymentStatementViewModel create(SavedStateHandle handle) {
    return new PaymentStatementViewModel(accountRepositoryProvider.get());
  }
}
