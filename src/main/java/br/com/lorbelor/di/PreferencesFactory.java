/*
 * Supplies a RouteManager for the Context from its provider, built by AppModule.provideSettings
 * through the module's INSTANCE; the method name and the returned type differ, so search by type.
 */
package br.com.lorbelor.di;

import android.content.Context;

import javax.inject.Provider;

import br.com.lorbelor.dialog.RouteManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<RouteManager> {
  private final Provider<Context> contextProvider;

  public PreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteManager get() {
    return provide(contextProvider.get());
  }

  /** Proxies {@link AppModule#provideSettings(Context)}. */
  public static RouteManager provide(Context context) {
    // Each call constructs a new RouteManager.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
