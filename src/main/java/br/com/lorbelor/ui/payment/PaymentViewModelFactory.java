/*
 * Builds a PaymentViewModel from two repository providers. Each create call asks both providers
 * for an instance, so every ViewModel gets whatever the providers hand out at that moment.
 */
package br.com.lorbelor.ui.payment;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.repository.PaymentMethodApi;

import javax.inject.Provider;

public final class PaymentViewModelFactory implements ViewModelAssistedFactory<PaymentViewModel> {
  private final Provider<PaymentMethodApi> paymentRepositoryProvider;

  private final Provider<AccountApi> accountRepositoryProvider;

  PaymentViewModelFactory(Provider<PaymentMethodApi> paymentRepositoryProvider,
      Provider<AccountApi> accountRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * The SavedStateHandle is not passed on; the ViewModel receives only the two repositories.
   */
  @Override
  public PaymentViewModel create(SavedStateHandle handle) {
    return new PaymentViewModel(paymentRepositoryProvider.get(), accountRepositoryProvider.get());
  }
}
