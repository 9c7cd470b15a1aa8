/*
 * Fetches one page of accounts from AccountService inside safeApiCall, which yields the Result;
 * each response is awaited and then passed through checkResponse before being returned.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.AccountService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.account.AccountResponse

class AccountRepositoryImpl(
    private val accountsService: AccountService
) : AccountApi {

    override suspend fun fetchAccount(
        page: Int,
        size: Int,
        sort: String
    ): Result<AccountResponse> = safeApiCall {
        accountsService.fetchAccounts(page, size, sort).await().checkResponse()
    }
}
