/*
 * Static setters that assign ScheduleFragment's injected fields directly. injectViewModelFactory
 * stores a RouteManager in routeSessionManager, injectSessionManager stores an AppRemoteConfig in
 * remoteConfig, and injectNavigator stores a UserSession in sessionManager. Each call sets one
 * field and checks nothing, not even for null.
 */
package br.com.lorbelor.ui.schedule;

import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;

public final class ScheduleFragmentMembersInjector {
  public static void injectViewModelFactory(ScheduleFragment instance,
                                            RouteManager viewModelFactory) {
    instance.routeSessionManager = viewModelFactory;
  }

  public static void injectSessionManager(ScheduleFragment instance,
                                          AppRemoteConfig sessionManager) {
    instance.remoteConfig = sessionManager;
  }

  public static void injectNavigator(ScheduleFragment instance, UserSession navigator) {
    instance.sessionManager = navigator;
  }
}
