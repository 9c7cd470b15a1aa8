/*
 * Application class that runs the injected startup from LorbelorBaseApplication first. It then
 * enables vector drawables from resources, plants a CrashlyticsTree in Timber, and tags Firebase
 * Analytics and Crashlytics with the user id when someone is logged in. It also gives WorkManager
 * a configuration that creates workers through the injected Hilt factory.
 */
package br.com.lorbelor;

import com.google.firebase.analytics.FirebaseAnalytics;
import br.com.lorbelor.dialog.CrashlyticsTree;
import br.com.lorbelor.dialog.UserSession;

public final class LorbelorApplication extends LorbelorBaseApplication implements androidx.work.Configuration.Provider {

    public UserSession sessionManager;
    public androidx.hilt.work.HiltWorkerFactory workerFactory;

    @Override public void onCreate() {
        // Must stay first. The base onCreate fills sessionManager and workerFactory, and
        // updateAnalyticsSession reads sessionManager just below.
        super.onCreate();

        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        timber.log.Timber.plant(new CrashlyticsTree());

        initTracking();
    }

    @Override public androidx.work.Configuration getWorkManagerConfiguration() {
        final androidx.work.Configuration.Builder builder = new androidx.work.Configuration.Builder();
        builder.setWorkerFactory(workerFactory);

        return builder.build();
    }

    private void initTracking() {
        updateAnalyticsSession();
    }

    private void updateAnalyticsSession() {
        // When nobody is logged in, neither service gets a user id. The id is turned into text
        // with String.valueOf before it is passed to both services.
        if (sessionManager.isLoggedIn()) {
            final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.setUserId(String.valueOf(sessionManager.getUserId()));

            final com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(sessionManager.getUserId()));
        }
    }
}
