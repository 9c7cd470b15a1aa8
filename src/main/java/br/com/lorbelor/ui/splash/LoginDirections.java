/*
 * Exposes the trip-register navigation action through a singleton Companion that forwards to
 * TripNavigationDirections.Actions, plus a helper that fills in defaults for omitted arguments.
 */
package br.com.lorbelor.ui.splash;

import androidx.navigation.NavDirections;

import br.com.lorbelor.TripNavigationDirections;

public final class LoginDirections {
  public static final LoginDirections.Companion Companion = new LoginDirections.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

  public static final class Companion {

    public final NavDirections openTripRegister(boolean userFromActivity, boolean userFromSplash,
        boolean startedByDeeplink) {
      return TripNavigationDirections.Actions.openTripRegister(userFromActivity, userFromSplash,
          startedByDeeplink);
    }

    // Applies the default argument values for each bit set in the mask.
    public static NavDirections openTripRegister$default(LoginDirections.Companion companion,
        boolean userFromActivity, boolean userFromSplash, boolean startedByDeeplink, int mask, Object marker) {
      // Bit 1 sets userFromActivity=true, bit 2 sets userFromSplash=false and bit 4 sets
      // startedByDeeplink=true. For example, mask 5 (1|4) replaces the first and third arguments
      // and keeps the passed userFromSplash, so (false, true, false) becomes (true, true, true).
      if((mask & 1) != 0) {
        userFromActivity = true;
      }

      if((mask & 2) != 0) {
        userFromSplash = false;
      }

      if((mask & 4) != 0) {
        startedByDeeplink = true;
      }

      return companion.openTripRegister(userFromActivity, userFromSplash, startedByDeeplink);
    }

    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
