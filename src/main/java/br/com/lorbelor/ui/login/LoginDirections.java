/*
 * Provides the argument-free navigation action that opens phone registration, through the single
 * Companion instance.
 */
package br.com.lorbelor.ui.login;

import br.com.lorbelor.R;

public final class LoginDirections {
   public static final Companion Companion = new Companion(null);

   public static final class Companion {
      public final androidx.navigation.NavDirections openPhoneRegister() {
         return new androidx.navigation.ActionOnlyNavDirections(R.id.openPhoneRegister);
      }

      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
