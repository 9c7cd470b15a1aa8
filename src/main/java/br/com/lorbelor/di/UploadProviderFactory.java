/*
 * Connects the ImageUploadService client to UploadApi. get() fetches the service from
 * uploadServiceProvider and lets RepositoryMapperModule.createUploadRepository build the
 * repository. The static provide does the same with explicit arguments.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.ImageUploadService;
import br.com.lorbelor.repository.UploadApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UploadApi by passing an ImageUploadService from its provider into
 * RepositoryMapperModule.uploadRepository.
 */
public final class UploadProviderFactory implements Factory<UploadApi> {
  private final RepositoryMapperModule module;

  /**
   * Read lazily, so the upload client is obtained only when an UploadApi is asked for.
   */
  private final Provider<ImageUploadService> uploadServiceProvider;

  public UploadProviderFactory(
      RepositoryMapperModule module, Provider<ImageUploadService> uploadServiceProvider) {
    this.module = module;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public UploadApi get() {
    // Not cached: each call resolves the client and builds again. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createUploadRepository(uploadServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link RepositoryMapperModule#createUploadRepository(ImageUploadService)}. */
  public static UploadApi provide(
      RepositoryMapperModule instance, ImageUploadService uploadService) {
    return Preconditions.checkNotNull(
        instance.createUploadRepository(uploadService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
