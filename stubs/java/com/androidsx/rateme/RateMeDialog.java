/*
 * Stand-in for com.androidsx:rate-me (not served from Maven Central): a dialog that asks for a
 * rating and then opens the app's store page (high rating), an e-mail to the feedback address
 * (low rating), or a share of the store link. Called members only.
 */
package com.androidsx.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class RateMeDialog extends DialogFragment {

    private static final String MARKET_URL = "market://details?id=";

    private String appPackageName;
    private String appName;
    private String feedbackEmail;
    private boolean showShareButton;
    private OnRatingListener onRatingListener;

    public RateMeDialog() {
    }

    /**
     * This stub builds a plain AlertDialog holding a five-star RatingBar, unlike the library,
     * which inflates its own styled layout for the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(appName)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> rate(context, ratingBar.getRating()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onRatingListener != null) {
                        onRatingListener.onRating(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS, 0);
                    }
                });
        if (showShareButton) {
            builder.setNeutralButton(android.R.string.copy, (dialog, which) -> share(context));
        }
        return builder.create();
    }

    private void rate(Context context, float rating) {
        RateMeDialogTimer.setOptOut(context, true);
        if (rating >= 4 || feedbackEmail == null) {
            startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + appPackageName)));
            if (onRatingListener != null) {
                onRatingListener.onRating(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating);
            }
        } else {
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail));
            email.putExtra(Intent.EXTRA_SUBJECT, appName);
            startSafely(context, email);
            if (onRatingListener != null) {
                onRatingListener.onRating(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
            }
        }
    }

    private void share(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, appName + " " + MARKET_URL + appPackageName);
        startSafely(context, Intent.createChooser(share, appName));
    }

    private static void startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static class Builder {

        private final String appPackageName;
        private final String appName;
        private String feedbackEmail;
        private boolean showShareButton;
        private OnRatingListener onRatingListener;

        public Builder(String appPackageName, String appName) {
            this.appPackageName = appPackageName;
            this.appName = appName;
        }

        /**
         * The color is ignored here and in the other color setters of this stub's builder, unlike
         * the library, whose builder uses it to style the dialog.
         */
        public Builder setHeaderBackgroundColor(int color) {
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            return this;
        }

        public Builder setBodyTextColor(int color) {
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            this.feedbackEmail = email;
            return this;
        }

        public Builder setShowShareButton(boolean showShareButton) {
            this.showShareButton = showShareButton;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener onRatingListener) {
            this.onRatingListener = onRatingListener;
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.appPackageName = appPackageName;
            dialog.appName = appName;
            dialog.feedbackEmail = feedbackEmail;
            dialog.showShareButton = showShareButton;
            dialog.onRatingListener = onRatingListener;
            return dialog;
        }
    }
}
