/*
 * Provides NotificationService to the Dagger graph through ServiceModule.notificationService,
 * which receives the Retrofit held behind retrofitProvider.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.NotificationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NotificationServiceFactory implements Factory<NotificationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    // Fetches the Retrofit at call time and delegates to the module. No instance is cached here,
    // and a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.notificationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#notificationService(Retrofit)}. */
  public static NotificationService provide(
      ServiceModule instance, Retrofit retrofit) {
    // Static path for callers that hold both the module and a Retrofit; it applies the same null
    // check.
    return Preconditions.checkNotNull(
        instance.notificationService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
