/*
 * Holds the isSendFromLogin navigation argument for the validation-documents fragment and converts
 * it in both directions. toBundle writes the flag under the key isSendFromLogin, and fromBundle
 * reads it back from that same key, so a round trip keeps the value. A Bundle without the key
 * yields true, as does the no-argument constructor.
 */
package br.com.lorbelor.ui.login.validation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserValidationDocumentsFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);

    private final boolean isSendFromLogin;

    public UserValidationDocumentsFragmentArgs(boolean isSendFromLogin) {
        this.isSendFromLogin = isSendFromLogin;
    }

    public final boolean getIsSendFromLogin() {
        return this.isSendFromLogin;
    }

    /**
     * Always writes the key, so fromBundle on the result never takes its default branch; for
     * example, false survives the round trip as false.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSendFromLogin", this.isSendFromLogin);
        return bundle;
    }

    public UserValidationDocumentsFragmentArgs(boolean isSendFromLogin, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask marks the flag as omitted and forces it to true; mask 0 keeps the given
        // value.
        this((mask & 1) != 0 ? true : isSendFromLogin);
    }

    public UserValidationDocumentsFragmentArgs() {
        this(false, 1, null);
    }

    public static final UserValidationDocumentsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public final UserValidationDocumentsFragmentArgs fromBundle(Bundle bundle) {
            boolean isSendFromLogin;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(UserValidationDocumentsFragmentArgs.class.getClassLoader());
            // A missing key defaults to true rather than to the false that Bundle.getBoolean would
            // return.
            if (bundle.containsKey("isSendFromLogin")) {
                isSendFromLogin = bundle.getBoolean("isSendFromLogin");
            } else {
                isSendFromLogin = true;
            }
            return new UserValidationDocumentsFragmentArgs(isSendFromLogin);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserValidationDocumentsFragmentArgs)) {
            return false;
        }
        if (this.isSendFromLogin != ((UserValidationDocumentsFragmentArgs) object).isSendFromLogin) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 1 for true and 0 for false, so equal arguments hash equally.
        boolean z = this.isSendFromLogin;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public String toString() {
        return "UserValidationDocumentsFragmentArgs(isSendFromLogin=" + this.isSendFromLogin + ")";
    }
}
