/*
 * Supplies PaymentMethodApi by passing a PaymentMethodService from its provider to
 * RepositoryMapperModule.createPaymentMethodRepository. The provider is read on each get() rather
 * than at construction, so the service binding is first resolved only when a PaymentMethodApi is
 * requested.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.PaymentMethodService;
import br.com.lorbelor.repository.PaymentMethodApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodRepositoryFactory implements Factory<PaymentMethodApi> {
  private final RepositoryMapperModule module;

  private final Provider<PaymentMethodService> serviceProvider;

  public PaymentMethodRepositoryFactory(RepositoryMapperModule module,
      Provider<PaymentMethodService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PaymentMethodApi get() {
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createPaymentMethodRepository(PaymentMethodService)}. */
  public static PaymentMethodApi provide(RepositoryMapperModule instance,
      PaymentMethodService service) {
    // A null from the module would fail here with NullPointerException and this message; the shown
    // module returns a new object every time.
    return Preconditions.checkNotNull(instance.createPaymentMethodRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
