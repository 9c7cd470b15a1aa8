/*
 * Makes an AccountService available to the Dagger graph. Each get() takes a Retrofit from the
 * injected provider and passes it to ServiceModule.accountsService. The static provide does the
 * same with a Retrofit the caller already holds.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.AccountService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies AccountService by handing a Retrofit from its provider to
 * ServiceModule.accountsService.
 */
public final class AccountsServiceFactory implements Factory<AccountService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountsServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountService get() {
    // Nothing is cached, so every get() fetches a Retrofit again and calls the module again. A
    // null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.accountsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#accountsService(Retrofit)}. */
  public static AccountService provide(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.accountsService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
