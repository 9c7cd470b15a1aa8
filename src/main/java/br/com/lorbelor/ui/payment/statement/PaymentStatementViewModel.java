/*
 * Holds the paged account statement for the statement screen, together with error events and a
 * loading flag for the view to observe. The paged list is built on its first request from a data
 * source factory over the account repository, and the same list is returned after that.
 */
package br.com.lorbelor.ui.payment.statement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.account.History;
import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.event.Event;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentStatementViewModel extends ViewModel {
  private final AccountApi accountRepository;

  private final MutableLiveData<Event<ErrorResponse>> errors;

  private final MutableLiveData<Boolean> showLoading;

  /**
   * Null until getStatementsList first runs.
   */
  private LiveData<PagedList<History>> statementsList;

  public final LiveData<Event<ErrorResponse>> getErrors() {
    return this.errors;
  }

  public final LiveData<Boolean> getShowLoading() {
    return this.showLoading;
  }

  public final LiveData<PagedList<History>> getStatementsList() {
    LiveData<PagedList<History>> result;
    // Later calls return the same LiveData, so observers that come back after a configuration
    // change keep the pages already loaded.
    if (this.statementsList == null) {
      PagedList.Config.Builder builder = new PagedList.Config.Builder();
      // Without placeholders, the list size is only the loaded count, and no null rows are handed
      // out.
      builder.setEnablePlaceholders(false);
      // Page size and prefetch distance are both 20. With one page of 20 loaded, every bound row
      // is within 20 of the end, so the next page is requested right away.
      builder.setPrefetchDistance(20);
      builder.setPageSize(20);
      PagedList.Config pagedListConfig = builder.build();
      Intrinsics.checkNotNullExpressionValue(pagedListConfig, "PagedList.Config.Builder…\n                .build()");
      PaymentStatementDataSourceFactory itemDataSourceFactory = new PaymentStatementDataSourceFactory(this.accountRepository);
      this.statementsList = (new LivePagedListBuilder<>(itemDataSourceFactory, pagedListConfig)).build();
    }

    result = this.statementsList;
    if (result == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mStatementsList");
    }

    return result;
  }

  public PaymentStatementViewModel(AccountApi accountRepository) {
    Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
    this.accountRepository = accountRepository;
    this.errors = new MutableLiveData<>();
    this.showLoading = new MutableLiveData<>();
    // Starts at false so the first observer hides the progress bar.
    this.showLoading.setValue(false);
  }
}
