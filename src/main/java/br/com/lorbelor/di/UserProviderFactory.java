/*
 * Supplies UserApi for injection by passing a SignUpService from userServiceProvider to
 * RepositoryMapperModule.createUserRepository, once per get() call.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.SignUpService;
import br.com.lorbelor.repository.UserApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UserApi by passing a SignUpService from its provider into
 * RepositoryMapperModule.userRepository.
 */
public final class UserProviderFactory implements Factory<UserApi> {
  private final RepositoryMapperModule module;

  /**
   * Typed as SignUpService, whatever the field name says; Dagger uses that type to find the
   * binding.
   */
  private final Provider<SignUpService> userServiceProvider;

  public UserProviderFactory(
      RepositoryMapperModule module, Provider<SignUpService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserApi get() {
    // Nothing is kept between calls. A null UserApi from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createUserRepository(userServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link RepositoryMapperModule#createUserRepository(SignUpService)}. */
  public static UserApi provide(
      RepositoryMapperModule instance, SignUpService userService) {
    // The same null rule applies for callers that pass the SignUpService directly.
    return Preconditions.checkNotNull(
        instance.createUserRepository(userService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
