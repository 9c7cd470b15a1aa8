/*
 * Builds the navigation action that opens the validation-documents destination, packing the
 * isSendFromLogin flag into an argument Bundle under the key that the matching argument class's
 * fromBundle reads. Callers go through Companion.actionOpenUserValidationDocuments. The action
 * class itself is private, so outside code sees it only through the NavDirections interface.
 */
package br.com.lorbelor.ui.login.validation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserProfilePhotoFragmentDirections {
    public static final Companion Companion = new Companion(null);

    private static final class ActionOpenUserValidationDocuments implements NavDirections {
        /**
         * The sole argument; getArguments writes it to the Bundle, and equals and hashCode compare
         * it.
         */
        private final boolean isSendFromLogin;

        public ActionOpenUserValidationDocuments(boolean isSendFromLogin) {
            this.isSendFromLogin = isSendFromLogin;
        }

        public ActionOpenUserValidationDocuments(boolean isSendFromLogin, int mask, DefaultConstructorMarker marker) {
            // Bit 0 set in mask swaps the given value for true, so the no-argument constructor
            // yields an action carrying true.
            this((mask & 1) != 0 ? true : isSendFromLogin);
        }

        public ActionOpenUserValidationDocuments() {
            this(false, 1, null);
        }

        @Override
        public int getActionId() {
            return R.id.openUserValidationDocuments;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changing one returned Bundle does not affect
            // the action or later calls.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSendFromLogin", this.isSendFromLogin);
            return bundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ActionOpenUserValidationDocuments)) {
                return false;
            }
            if (this.isSendFromLogin != ((ActionOpenUserValidationDocuments) object).isSendFromLogin) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Returns 1 for true and 0 for false, consistent with equals.
            boolean z = this.isSendFromLogin;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        @Override
        public String toString() {
            return "OpenUserValidationDocuments(isSendFromLogin=" + this.isSendFromLogin + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes the flag through unchanged; no default is applied on this path.
         */
        public final NavDirections actionOpenUserValidationDocuments(boolean isSendFromLogin) {
            return new ActionOpenUserValidationDocuments(isSendFromLogin);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
