/*
 * Stand-in for com.androidsx:rate-me (not served from Maven Central): what the rating dialog
 * tells its listener. Called members only.
 */
package com.androidsx.rateme;

import android.os.Parcelable;

public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        LOW_RATING, LOW_RATING_GAVE_FEEDBACK, LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        DISMISSED_WITH_CROSS, DISMISSED_WITH_BACK_BUTTON
    }

    void onRating(RatingAction action, float rating);
}
