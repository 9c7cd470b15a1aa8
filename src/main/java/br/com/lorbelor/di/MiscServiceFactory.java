/*
 * Binds PhoneVerificationService for Dagger by calling ServiceModule.miscService with a Retrofit
 * fetched from the provider. The binding is chosen by the return type, not by the method name.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.PhoneVerificationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies PhoneVerificationService by handing a Retrofit from its provider to ServiceModule.miscService.
 */
public final class MiscServiceFactory implements Factory<PhoneVerificationService> {
  private final ServiceModule module;

  /**
   * Kept as a provider rather than a Retrofit, so a Retrofit is only produced when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MiscServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneVerificationService get() {
    return Preconditions.checkNotNull(
        module.miscService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#miscService(Retrofit)}. */
  public static PhoneVerificationService provide(ServiceModule instance, Retrofit retrofit) {
    // A null from miscService raises NullPointerException here, as it does in get().
    return Preconditions.checkNotNull(
        instance.miscService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
