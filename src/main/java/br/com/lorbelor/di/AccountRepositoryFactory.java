/*
 * Supplies an AccountApi to Dagger by having the given RepositoryMapperModule wrap an
 * AccountService taken from its provider. The service is fetched only when get() runs, not when
 * the factory is built, and a null repository would stop there with a NullPointerException.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.AccountService;
import br.com.lorbelor.repository.AccountApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountRepositoryFactory implements Factory<AccountApi> {
  private final RepositoryMapperModule module;

  private final Provider<AccountService> serviceProvider;

  public AccountRepositoryFactory(RepositoryMapperModule module, Provider<AccountService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AccountApi get() {
    // Each get() asks the provider again, so whether callers share one service depends on how that
    // provider is bound.
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createAccountRepository(AccountService)}. */
  public static AccountApi provide(RepositoryMapperModule instance, AccountService service) {
    return Preconditions.checkNotNull(instance.createAccountRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
