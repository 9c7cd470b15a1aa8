/*
 * Supplies the Gson that RetrofitFactory and ServerRetrofitFactory request, made by
 * NetworkModule.createGson with a fixed date pattern and needing no other dependency.
 */
package br.com.lorbelor.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provide(module);
  }

  /** Proxies {@link NetworkModule#createGson()}. */
  public static Gson provide(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
