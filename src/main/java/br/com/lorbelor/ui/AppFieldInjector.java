/*
 * Static setters that each write one dependency straight into a BaseMainActivity field, so an
 * injector can fill the activity without constructor arguments.
 */
package br.com.lorbelor.ui;

import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.DeviceTokenApi;
import br.com.lorbelor.repository.StatusContract;

public final class AppFieldInjector {

   /**
    * Every setter overwrites whatever the field held, and nothing rejects null, so passing null
    * leaves the field empty for later readers.
    */
   public static void injectRemoteConfig(BaseMainActivity activity, AppRemoteConfig remoteConfig) {
      activity.remoteConfig = remoteConfig;
   }

   public static void injectRouteSessionManager(BaseMainActivity activity, RouteManager routeSessionManager) {
      activity.routeSessionManager = routeSessionManager;
   }

   public static void injectSessionManager(BaseMainActivity activity, UserSession sessionManager) {
      activity.sessionManager = sessionManager;
   }

   public static void injectAppRepository(BaseMainActivity activity, StatusContract appRepository) {
      activity.appRepository = appRepository;
   }

   public static void injectTokenRepository(BaseMainActivity activity, DeviceTokenApi tokenRepository) {
      activity.tokenRepository = tokenRepository;
   }

}
