/*
 * Supplies account history pages to a paged list, using a numeric offset as the page key. Each
 * load starts a coroutine on GlobalScope that fetches the account with the offset, the requested
 * size and the "all" filter. It then hands the returned history and the following offset to the
 * paging callback. Pages only grow forward.
 */
package br.com.lorbelor.ui.payment.statement

import androidx.paging.PageKeyedDataSource
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.account.History
import br.com.lorbelor.repository.AccountApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HistoryDataSource(private val accountRepository: AccountApi) :
    PageKeyedDataSource<Int, History>() {

    /**
     * Fetches the page starting at the key offset; the next key adds the size just requested, so
     * key 20 with size 20 gives a next key of 40.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, History>) {
        GlobalScope.launch {
            when (
                val result = accountRepository.fetchAccount(
                    params.key,
                    params.requestedLoadSize,
                    "all"
                )
            ) {
                is Result.Success -> callback.onResult(
                    result.data.history,
                    params.key + params.requestedLoadSize
                )
                is Result.Error -> {
                    // Failed requests are ignored
                }
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, History>
    ) {
        GlobalScope.launch {
            when (
                val result = accountRepository.fetchAccount(
                    0, params.requestedLoadSize, "all"
                )
            ) {
                is Result.Success -> {
                    // The first page starts at offset 0, so with a requested size of 30 the
                    // previous key is -30 and the next key is 30.
                    val before: Int? = 0 - params.requestedLoadSize
                    val next: Int? = 0 + params.requestedLoadSize
                    callback.onResult(result.data.history, before, next)
                }
                is Result.Error -> {
                    // Failed requests are ignored
                }
            }
        }
    }

    /**
     * Empty body: nothing is ever loaded before the first page, even though loadInitial hands back
     * a previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, History>) {}
}
