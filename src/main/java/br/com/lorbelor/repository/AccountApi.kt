/*
 * Declares one suspending call that fetches an AccountResponse wrapped in a Result, taking offset,
 * limit and fields parameters.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.account.AccountResponse

interface AccountApi {

    /**
     * Defaults: offset 0, limit 20, fields "balance".
     */
    suspend fun fetchAccount(
        offset: Int = 0,
        limit: Int = 20,
        fields: String = "balance"
    ): Result<AccountResponse>
}
