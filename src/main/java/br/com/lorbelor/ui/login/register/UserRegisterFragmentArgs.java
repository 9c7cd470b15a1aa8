/*
 * Holds the single integer navigation argument phoneId for the registration screen and rebuilds it
 * from a Bundle. The static fromBundle hands off to the shared Companion, which requires the key
 * to be present. Equality, hash and text form all depend on phoneId alone.
 */
package br.com.lorbelor.ui.login.register;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class UserRegisterFragmentArgs implements androidx.navigation.NavArgs {
	public static final UserRegisterFragmentArgs.Companion Companion = new UserRegisterFragmentArgs.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
	private final int phoneId;

	public UserRegisterFragmentArgs(int phoneId) {
		this.phoneId = phoneId;
	}

	public final int getPhoneId() {
		return this.phoneId;
	}

	public static final UserRegisterFragmentArgs fromBundle(Bundle bundle) {
		return Companion.fromBundle(bundle);
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof UserRegisterFragmentArgs) {
				UserRegisterFragmentArgs args = (UserRegisterFragmentArgs)other;
				if (this.phoneId == args.phoneId) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Consistent with equals: phoneId 7 hashes to 7, so equal arguments share a hash.
		return this.phoneId;
	}

	@Override
	public String toString() {
		return "UserRegisterFragmentArgs(phoneId=" + this.phoneId + ")";
	}

	public static final class Companion {
		public final UserRegisterFragmentArgs fromBundle(Bundle bundle) {
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			// Sets the loader the bundle uses if it has to unparcel its contents, before any value
			// is read.
			bundle.setClassLoader(UserRegisterFragmentArgs.class.getClassLoader());
			// The key check separates a missing argument from a stored 0, because getInt would
			// return 0 for both.
			if (!bundle.containsKey("phoneId")) {
				throw new IllegalArgumentException("Required argument \"phoneId\" is missing and does not have an android:defaultValue");
			} else {
				int phoneId = bundle.getInt("phoneId");
				return new UserRegisterFragmentArgs(phoneId);
			}
		}

		private Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}
	}
}
