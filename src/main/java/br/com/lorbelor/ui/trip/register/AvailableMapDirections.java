/*
 * Supplies one navigation action: companion.actionAvailableMap() returns a new
 * ActionOnlyNavDirections for R.id.openAvailableMap, which carries no arguments.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AvailableMapDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionAvailableMap() {
            return new ActionOnlyNavDirections(R.id.openAvailableMap);
        }

        /**
         * The public marker-taking constructor lets the static companion field be created while
         * the no-argument constructor stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
