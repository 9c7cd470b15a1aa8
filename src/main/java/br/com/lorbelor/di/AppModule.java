/*
 * Builds the app-wide objects that need no configured state: the single INSTANCE, called directly
 * by the factories, makes the session, route and config objects from a Context and turns a
 * Retrofit into the device-token service and its repository. provideTokenService has to produce a
 * DeviceTokenService before provideTokenRepository can wrap it.
 */
package br.com.lorbelor.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.network.api.DeviceTokenService;
import br.com.lorbelor.repository.DeviceTokenApi;
import br.com.lorbelor.repository.TokenRepositoryImpl;
import retrofit2.Retrofit;

public final class AppModule {
  public static final AppModule INSTANCE = new AppModule();

  /**
   * The private constructor leaves INSTANCE as the only object of this class.
   */
  private AppModule() {}

  public final AppRemoteConfig provideStorage() {
    return new AppRemoteConfig();
  }

  public final RouteManager provideSettings(Context context) {
    return new RouteManager(context);
  }

  public final UserSession provideSessionManager(Context context) {
    return new UserSession(context);
  }

  public final DeviceTokenApi provideTokenRepository(DeviceTokenService service) {
    return new TokenRepositoryImpl(service);
  }

  public final DeviceTokenService provideTokenService(Retrofit retrofit) {
    // Retrofit.create returns a proxy that turns each DeviceTokenService method into an HTTP call
    // through that Retrofit's base URL, converter and client.
    return retrofit.create(DeviceTokenService.class);
  }

  public final FirebaseAnalytics provideAnalytics(Context context) {
    return FirebaseAnalytics.getInstance(context);
  }
}
