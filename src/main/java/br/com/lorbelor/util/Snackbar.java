/*
 * Shows a long Snackbar from an activity, a string resource or a view; every overload ends in the
 * View one, and a null activity or view shows nothing.
 */
package br.com.lorbelor.util;

import android.app.Activity;
import android.view.View;

/**
 * Shows a message at the bottom of the screen (the design library's Snackbar, long duration).
 */
public class Snackbar {

    public static void make(Activity activity, String message) {
        if (activity == null) {
            return;
        }
        make(activity.findViewById(android.R.id.content), message);
    }

    public static void make(Activity activity, int message) {
        if (activity == null) {
            return;
        }
        make(activity, activity.getString(message));
    }

    public static void make(View view, String message) {
        if (view == null) {
            return;
        }
        // A null message is shown as empty text.
        android.support.design.widget.Snackbar.make(view, message == null ? "" : message,
                android.support.design.widget.Snackbar.LENGTH_LONG).show();
    }
}
