/*
 * Dependency-graph factory that returns a new PaymentStatementViewModelFactory on each get call.
 * It passes the provider on, so the repository is resolved only when a ViewModel is created.
 */
package br.com.lorbelor.ui.payment.statement;

import br.com.lorbelor.repository.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentStatementViewModelFactoryCreator implements Factory<PaymentStatementViewModelFactory> {
  private final Provider<AccountApi> accountRepositoryProvider;

  public PaymentStatementViewModelFactoryCreator(Provider<AccountApi> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public PaymentStatementViewModelFactory get() {
    return newInstance(accountRepositoryProvider);
  }

  /**
   * Static route to the package-private constructor that works without a creator instance.
   */
  public static PaymentStatementViewModelFactory newInstance(
      Provider<AccountApi> accountRepositoryProvider) {
    return new PaymentStatementViewModelFactory(accountRepositoryProvider);
  }
}
