package br.com.lorbelor.ui.splash;

import androidx.navigation.p_2;

import br.com.lorbelor.R;

public final class LorbelorInfoDirections {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    /**
     * A bare action on R.id.openInfo2 that carries no arguments.
     */
    public final p_2 getOpenInfo2Action() {
      return (p_2) (new androidx.navigation.a(R.id.openInfo2));
    }

    private Companion() {
    }

    public Companion(kotlin.u.c.g_2 $constructor_marker) {
      this();
    }
  }
}
