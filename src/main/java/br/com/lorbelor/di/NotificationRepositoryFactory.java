/*
 * Supplies NotificationApi by handing a NotificationService, fetched from its provider on each
 * get(), to RepositoryMapperModule.createNotificationRepository. The factory only stores the
 * module and provider and does no work until get() or provide() is called.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.NotificationService;
import br.com.lorbelor.repository.NotificationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationRepositoryFactory implements Factory<NotificationApi> {
  private final RepositoryMapperModule module;

  private final Provider<NotificationService> serviceProvider;

  public NotificationRepositoryFactory(RepositoryMapperModule module,
      Provider<NotificationService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationApi get() {
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createNotificationRepository(NotificationService)}. */
  public static NotificationApi provide(RepositoryMapperModule instance,
      NotificationService service) {
    // checkNotNull turns a null repository into a NullPointerException carrying this message; the
    // shown module always returns a new object.
    return Preconditions.checkNotNull(instance.createNotificationRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
