package br.com.lorbelor;

import com.google.firebase.analytics.FirebaseAnalytics;
import br.com.lorbelor.dialog.CrashlyticsTree;
import br.com.lorbelor.dialog.UserSession;

/**
 * Fields below are written by ApplicationFieldInjector while the superclass onCreate runs, so they
 * are unset until then.
 */
public final class LorbelorApplication extends LorbelorBaseApplication implements androidx.work.b.b_2 {

    public UserSession sessionManager;
    public g.o.b.a workerFactory;

    @Override public void onCreate() {
        // Must stay first: the superclass injects sessionManager and workerFactory, and
        // initTracking reads sessionManager right after.
        super.onCreate();

        androidx.appcompat.app.f_2.B(true);

        o.a.a.f(new CrashlyticsTree());

        initTracking();
    }

    @Override public androidx.work.b a() {
        final androidx.work.b.a builder = new androidx.work.b.a();
        // workerFactory is read at call time; if it is still unset, null is handed to the builder.
        builder.b(workerFactory);

        return builder.a();
    }

    private void initTracking() {
        updateAnalyticsSession();
    }

    private void updateAnalyticsSession() {
        // Logged-out sessions pass no user id on; the id is sent as text.
        if (sessionManager.isLoggedIn()) {
            final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.c(String.valueOf(sessionManager.getUserId()));

            final com.google.firebase.crashlytics.c crashlytics = com.google.firebase.crashlytics.c.a();
            crashlytics.g(String.valueOf(sessionManager.getUserId()));
        }
    }
}
