/*
 * Stand-in for com.google.android.libraries.places:places (needs Google's servers, which the
 * Robolectric host lacks), written from the app's callers. The place search screen: the intent
 * that opens it and the place read back from its result. The screen itself
 * (com.google.android.libraries.places.widget.AutocompleteActivity) is not part of this stand-in; a
 * result intent carries the picked Place as the extra "places/selected_place".
 */
package com.google.android.libraries.places.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    static final String EXTRA_PLACE = "places/selected_place";

    private Autocomplete() {
    }

    @NonNull
    public static Place getPlaceFromIntent(@NonNull Intent intent) {
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) {
            throw new IllegalArgumentException("Intent expected to contain a Place, but doesn't.");
        }
        return place;
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private String country;

        public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        @NonNull
        public IntentBuilder setCountry(@NonNull String country) {
            this.country = country;
            return this;
        }

        @NonNull
        public Intent build(@NonNull Context context) {
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            return new Intent()
                    .setComponent(new ComponentName(context.getPackageName(),
                            "com.google.android.libraries.places.widget.AutocompleteActivity"))
                    .putExtra("places/mode", mode.name())
                    .putStringArrayListExtra("places/fields", fieldNames)
                    .putExtra("places/country", country);
        }
    }
}
