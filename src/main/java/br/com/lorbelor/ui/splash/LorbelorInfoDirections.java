/*
 * Provides an action-only navigation to R.id.openInfo2 with no arguments, through a singleton
 * Companion. LorbelorInfo's register button navigates with it.
 */
package br.com.lorbelor.ui.splash;

import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

public final class LorbelorInfoDirections {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public final NavDirections getOpenInfo2Action() {
      return (NavDirections) (new androidx.navigation.ActionOnlyNavDirections(R.id.openInfo2));
    }

    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
