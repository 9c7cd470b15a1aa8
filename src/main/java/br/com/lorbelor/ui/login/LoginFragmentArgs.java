/*
 * Holds the single boolean navigation argument for the login screen and rebuilds it from a Bundle.
 * The static fromBundle forwards to the Companion, which reads the "isRegisteringTrip" key and
 * falls back to false when the key is absent. Equality, hashing and text output all depend on that
 * one flag.
 */
package br.com.lorbelor.ui.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class LoginFragmentArgs implements NavArgs {
  /**
   * Shared singleton that the static fromBundle delegates to. The null argument only selects the
   * marker overload, which forwards to the private constructor.
   */
  public static final Companion Companion = new Companion(null);

  private final boolean registeringTrip;

  public LoginFragmentArgs(boolean isRegisteringTrip) {
    this.registeringTrip = isRegisteringTrip;
  }

  /** @return isRegisteringTrip */
  public final boolean getRegisteringTrip() {
    return this.registeringTrip;
  }

  public static final LoginFragmentArgs fromBundle(Bundle bundle) {
    return Companion.fromBundle(bundle);
  }

  public LoginFragmentArgs(boolean isRegisteringTrip, int $mask, kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
    // If bit 1 of $mask is set, the flag was omitted and false is used in place of the passed
    // value. Only bit 1 is tested, so mask 3 acts the same as mask 1.
    this((($mask & 1) != 0) ? false : isRegisteringTrip);
  }

  public LoginFragmentArgs() {
    // Passes mask 1, so the result always carries false.
    this(false, 1, null);
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other)
      return true;
    if (!(other instanceof LoginFragmentArgs))
      return false;
    LoginFragmentArgs args = (LoginFragmentArgs) other;
    if (this.registeringTrip != args.registeringTrip)
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is 1 for true and 0 for false, which matches equals comparing only the flag.
    int result = this.registeringTrip ? 1 : 0;
    return result;
  }

  @Override
  public String toString() {
    return "LoginFragmentArgs(" + "isRegisteringTrip=" + this.registeringTrip + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    /** @param bundle
        Bundle containing navigation arguments

        @return A new instance of LoginFragmentArgs */
    public final LoginFragmentArgs fromBundle(Bundle bundle) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Sets the class loader before any read so that values in the bundle unpack with this app's
      // classes.
      bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
      boolean isRegisteringTrip;
      // A missing key yields false, the same default as the no-argument constructor.
      if (bundle.containsKey("isRegisteringTrip")) {
        isRegisteringTrip = bundle.getBoolean("isRegisteringTrip");
      } else {
        isRegisteringTrip = false;
      }

      return new LoginFragmentArgs(isRegisteringTrip);
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
