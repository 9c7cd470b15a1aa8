/*
 * Exposes the navigation step out of the validation-documents screen, delegating entirely to the
 * shared trip navigation's action for opening trip configuration from login.
 */
package br.com.lorbelor.ui.login.validation;

import androidx.navigation.NavDirections;

import br.com.lorbelor.TripNavigationDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserValidationDocumentsDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns whatever action TripNavigationDirections builds, so any change to that action's
         * ID or arguments applies here too.
         */
        public final NavDirections actionOpenDocuments() {
            return TripNavigationDirections.Companion.openTripConfigureNavigationFromLogin();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
