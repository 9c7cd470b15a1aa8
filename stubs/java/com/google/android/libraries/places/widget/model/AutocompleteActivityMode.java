/*
 * Stand-in for com.google.android.libraries.places:places (needs Google's servers, which the
 * Robolectric host lacks), written from the app's callers. How the search screen shows.
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
