/*
 * Supplies an ImageUploadService made by ServiceModule.uploadService from the Retrofit its
 * provider yields; RepositoryMapperModule.createUploadRepository wraps this type as UploadApi.
 */
package br.com.lorbelor.di;

import javax.inject.Provider;

import br.com.lorbelor.network.api.ImageUploadService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class UploadServiceFactory implements Factory<ImageUploadService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UploadServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ImageUploadService get() {
    // The Retrofit is fetched per call, not at construction.
    return provide(module, retrofitProvider.get());
  }

  /** Proxies {@link ServiceModule#uploadService(Retrofit)}. */
  public static ImageUploadService provide(ServiceModule instance, Retrofit retrofit) {
    // A null service fails here with NullPointerException and this message instead of reaching a
    // repository.
    return Preconditions.checkNotNull(instance.uploadService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
