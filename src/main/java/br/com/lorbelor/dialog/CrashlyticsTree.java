/*
 * Forwards Timber calls of priority ERROR and above to Firebase Crashlytics, because isLoggable
 * filters out lower priorities before log runs. Each forwarded call first overwrites three custom
 * keys. It then adds the message as a log line when there is no exception, or records the
 * exception as a non-fatal report.
 */
package br.com.lorbelor.dialog;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/* This is a Timber tree that sends error logs and exceptions to crashlytics. */
public final class CrashlyticsTree extends Timber.Tree {

    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    @Override protected boolean isLoggable(@Nullable String tag, int priority) {
        return priority >= Log.ERROR;
    }

    @Override protected void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable exception) {
        crashlytics.setCustomKey("priority", priority);
        // A null tag is stored as an empty string, so the key always gets a String value.
        crashlytics.setCustomKey("tag", tag == null ? "" : tag);
        crashlytics.setCustomKey("message", message);

        if (exception == null) {
            crashlytics.log(message);
        } else {
            crashlytics.recordException(exception);
        }
    }
}
