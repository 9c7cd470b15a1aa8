/*
 * Static setter that puts the injected FirebaseAnalytics into the fragment's public field, which
 * onActivityCreated requires to be set.
 */
package br.com.lorbelor.ui.schedule.delete;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class DeleteTripResumeFragmentMembersInjector {
  public static void injectFirebaseAnalytics(DeleteTripResumeFragment instance,
                                             FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
