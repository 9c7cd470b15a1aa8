/*
 * Satisfies the UserProfileService binding by passing a Retrofit from retrofitProvider into
 * ServiceModule.profileService, once per get() call.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.UserProfileService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies UserProfileService by handing a Retrofit from its provider to ServiceModule.profileService.
 */
public final class ProfileServiceFactory implements Factory<UserProfileService> {
  private final ServiceModule module;

  /**
   * Not dereferenced in the constructor, so building the factory does not yet require a Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProfileServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserProfileService get() {
    // Nothing is memoised: a second get() repeats both the provider lookup and the module call. A
    // null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.profileService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ServiceModule#profileService(Retrofit)}. */
  public static UserProfileService provide(ServiceModule instance, Retrofit retrofit) {
    // Same contract as get(), for callers that supply the Retrofit themselves.
    return Preconditions.checkNotNull(
        instance.profileService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
