/*
 * Paging factory for the statement list. Each create call returns a new HistoryDataSource over the
 * same account repository, so when the paging library replaces an invalidated source it gets a
 * fresh one.
 */
package br.com.lorbelor.ui.payment.statement;

import androidx.paging.DataSource;

import br.com.lorbelor.network.models.response.account.History;
import br.com.lorbelor.repository.AccountApi;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentStatementDataSourceFactory extends DataSource.Factory<Integer, History> {
   private final AccountApi accountRepository;

   @Override
   public DataSource<Integer, History> create() {
      return new HistoryDataSource(this.accountRepository);
   }

   public PaymentStatementDataSourceFactory(AccountApi accountRepository) {
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      this.accountRepository = accountRepository;
   }
}
