/*
 * Exposes the two navigation actions that lead away from the payment screen through one shared
 * Actions instance. Each call returns directions that carry only a destination id and no
 * arguments.
 */
package br.com.lorbelor.ui.payment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentFragmentDirections {
    public static final Actions actions = new Actions(null);

    public static final class Actions {
        private Actions() {
        }

        public final NavDirections actionOpenStatement() {
            return new ActionOnlyNavDirections(R.id.openStatement);
        }

        public final NavDirections actionOpenCardRegister() {
            return new ActionOnlyNavDirections(R.id.openCardRegister);
        }

        /**
         * Public entry point that only delegates to the private constructor; the marker argument
         * is ignored.
         */
        public Actions(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
