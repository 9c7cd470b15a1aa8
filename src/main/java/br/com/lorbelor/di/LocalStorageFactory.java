/*
 * Supplies an AppRemoteConfig from the AppModule singleton; it takes no inputs, so it has no
 * fields or constructor.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.dialog.AppRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalStorageFactory implements Factory<AppRemoteConfig> {
  @Override
  public AppRemoteConfig get() {
    return provide();
  }

  public static AppRemoteConfig provide() {
    // Each call returns a new AppRemoteConfig.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
