/*
 * Stores the supplied FirebaseAnalytics instance in the fragment's firebaseAnalytics field, a
 * direct assignment with no null check.
 */
package br.com.lorbelor.ui.notification;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Injects members for {link NotificationFragment}
 */
public final class NotificationFragmentFieldInjector {
    public static void injectAnalytics(NotificationFragment fragment, FirebaseAnalytics analytics) {
        fragment.firebaseAnalytics = analytics;
    }
}
