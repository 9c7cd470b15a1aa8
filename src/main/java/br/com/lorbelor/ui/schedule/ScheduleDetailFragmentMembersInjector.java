/*
 * Static setters that write injected dependencies straight into ScheduleDetailFragment's fields,
 * one field per call. injectRepository stores an AppRemoteConfig in remoteConfig, and
 * injectNavigator stores a UserSession in sessionManager. No call checks for null.
 */
package br.com.lorbelor.ui.schedule;

import com.google.firebase.analytics.FirebaseAnalytics;

import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.UserSession;

public final class ScheduleDetailFragmentMembersInjector {
  public static void injectFirebaseAnalytics(ScheduleDetailFragment instance,
                                             FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectRepository(ScheduleDetailFragment instance,
                                      AppRemoteConfig repository) {
    instance.remoteConfig = repository;
  }

  public static void injectNavigator(ScheduleDetailFragment instance,
                                     UserSession navigator) {
    instance.sessionManager = navigator;
  }
}
