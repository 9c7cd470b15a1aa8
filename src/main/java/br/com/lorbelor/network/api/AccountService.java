/*
 * Declares one Retrofit GET on users/accounts that sends first, max and option as query parameters
 * and yields the HTTP Response with an AccountResponse.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.response.account.AccountResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountService {
    @GET("users/accounts")
    Deferred<Response<AccountResponse>> fetchAccounts(
            @Query("first") int first,
            @Query("max") int max,
            @Query("option") String option);
}
