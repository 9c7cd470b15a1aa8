/*
 * Supplies a SignUpService made by ServiceModule.userService from the Retrofit its provider
 * yields; RepositoryMapperModule.createUserRepository wraps this type as UserApi.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.SignUpService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class UserServiceFactory implements Factory<SignUpService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SignUpService get() {
    // The Retrofit is resolved on each call.
    return provide(module, retrofitProvider.get());
  }

  /** Proxies {@link ServiceModule#userService(Retrofit)}. */
  public static SignUpService provide(ServiceModule instance, Retrofit retrofit) {
    // A null service stops here with NullPointerException and this message rather than reaching
    // the repository.
    return Preconditions.checkNotNull(instance.userService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
