/*
 * Supplies PaymentViewModelFactory instances to the dependency graph. It passes the providers
 * themselves rather than resolved repositories, so a repository is fetched only later, when the
 * factory creates a ViewModel.
 */
package br.com.lorbelor.ui.payment;

import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.repository.PaymentMethodApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModelFactoryCreator implements Factory<PaymentViewModelFactory> {
  private final Provider<PaymentMethodApi> paymentRepositoryProvider;

  private final Provider<AccountApi> accountRepositoryProvider;

  public PaymentViewModelFactoryCreator(Provider<PaymentMethodApi> paymentRepositoryProvider,
      Provider<AccountApi> accountRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Every call builds a new factory; nothing is cached here.
   */
  @Override
  public PaymentViewModelFactory get() {
    return newInstance(paymentRepositoryProvider, accountRepositoryProvider);
  }

  /**
   * Static route to the package-private constructor that works without a creator instance.
   */
  public static PaymentViewModelFactory newInstance(
      Provider<PaymentMethodApi> paymentRepositoryProvider,
      Provider<AccountApi> accountRepositoryProvider) {
    return new PaymentViewModelFactory(paymentRepositoryProvider, accountRepositoryProvider);
  }
}
