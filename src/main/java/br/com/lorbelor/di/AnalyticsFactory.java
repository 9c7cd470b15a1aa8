/*
 * Gives Dagger a FirebaseAnalytics handle for the Context its provider yields, reaching AppModule
 * through its INSTANCE field rather than through a module passed in.
 */
package br.com.lorbelor.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public AnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provide(contextProvider.get());
  }

  /** Proxies {@link AppModule#provideAnalytics(Context)}. */
  public static FirebaseAnalytics provide(Context context) {
    // FirebaseAnalytics.getInstance returns one shared object per process, so repeated calls give
    // back the same instance.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
