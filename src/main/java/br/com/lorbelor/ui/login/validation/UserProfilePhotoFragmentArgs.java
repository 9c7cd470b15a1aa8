/*
 * Carries the single isSendFromLogin flag handed to a fragment through navigation arguments.
 * fromBundle reads the flag back from a Bundle, and equals and hashCode compare it by value. A
 * missing key and the no-argument constructor both give true, so a caller that passes nothing gets
 * true.
 */
package br.com.lorbelor.ui.login.validation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfilePhotoFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);

    /**
     * Immutable after construction, and the only state that equals, hashCode and toString look at.
     */
    private final boolean isSendFromLogin;

    public UserProfilePhotoFragmentArgs(boolean isSendFromLogin) {
        this.isSendFromLogin = isSendFromLogin;
    }

    public final boolean getIsSendFromLogin() {
        return this.isSendFromLogin;
    }

    public UserProfilePhotoFragmentArgs(boolean isSendFromLogin, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask means the caller left the flag out, so the passed value is replaced by
        // true. For example, mask 1 with false gives true, and mask 0 with false keeps false.
        this((mask & 1) != 0 ? true : isSendFromLogin);
    }

    public UserProfilePhotoFragmentArgs() {
        this(false, 1, null);
    }

    public static final UserProfilePhotoFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public final UserProfilePhotoFragmentArgs fromBundle(Bundle bundle) {
            boolean isSendFromLogin;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(UserProfilePhotoFragmentArgs.class.getClassLoader());
            // An absent key falls back to true, the same default as the no-argument constructor,
            // instead of the false that Bundle.getBoolean would return; a present key is read as
            // stored.
            if (bundle.containsKey("isSendFromLogin")) {
                isSendFromLogin = bundle.getBoolean("isSendFromLogin");
            } else {
                isSendFromLogin = true;
            }
            return new UserProfilePhotoFragmentArgs(isSendFromLogin);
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
        if (!(object instanceof UserProfilePhotoFragmentArgs)) {
            return false;
        }
        if (this.isSendFromLogin != ((UserProfilePhotoFragmentArgs) object).isSendFromLogin) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, consistent with equals, which compares only the flag.
        boolean z = this.isSendFromLogin;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public String toString() {
        return "UserProfilePhotoFragmentArgs(isSendFromLogin=" + this.isSendFromLogin + ")";
    }
}
