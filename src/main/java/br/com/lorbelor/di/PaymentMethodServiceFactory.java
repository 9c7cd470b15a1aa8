/*
 * Hands Dagger a PaymentMethodService. get() pulls a Retrofit from retrofitProvider and lets
 * ServiceModule.paymentMethodService build the service from it.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.PaymentMethodService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PaymentMethodServiceFactory implements Factory<PaymentMethodService> {
  private final ServiceModule module;

  /**
   * Resolved on every get(), so whether one Retrofit is reused depends on how this provider is
   * bound, not on this class.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PaymentMethodServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentMethodService get() {
    // Non-null is enforced: a null module result throws NullPointerException with the text below.
    return Preconditions.checkNotNull(
        module.paymentMethodService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#paymentMethodService(Retrofit)}. */
  public static PaymentMethodService provide(
      ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.paymentMethodService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
