/*
 * Supplies UserProfileApi by passing a UserProfileService from its provider to
 * RepositoryMapperModule.createUserProfileRepository, which builds a ProfileRepositoryImpl. The
 * service is fetched only when get() runs, and provide() can be called directly with a module and
 * a service.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.UserProfileService;
import br.com.lorbelor.repository.UserProfileApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileRepositoryFactory implements Factory<UserProfileApi> {
  private final RepositoryMapperModule module;

  private final Provider<UserProfileService> serviceProvider;

  public UserProfileRepositoryFactory(RepositoryMapperModule module,
      Provider<UserProfileService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserProfileApi get() {
    // The provider is asked again on every call.
    return provide(module, serviceProvider.get());
  }

  /** Proxies {@link RepositoryMapperModule#createUserProfileRepository(UserProfileService)}. */
  public static UserProfileApi provide(RepositoryMapperModule instance,
      UserProfileService service) {
    // A null repository would raise NullPointerException with this message; the shown module
    // always constructs one.
    return Preconditions.checkNotNull(instance.createUserProfileRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
