/*
 * Exposes the one navigation action out of the phone registration screen, a direction to phone
 * validation with no arguments, through the Companion.
 */
package br.com.lorbelor.ui.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

public final class PhoneRegisterDirections {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections actionPhoneValidate() {
      return new ActionOnlyNavDirections(R.id.openPhoneValidate);
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
