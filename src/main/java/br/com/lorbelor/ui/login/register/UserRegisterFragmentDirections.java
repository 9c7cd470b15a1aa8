/*
 * Builds the navigation action that leads from the registration screen to the profile photo
 * destination, carrying one isSendFromLogin flag. Callers go through the static Companion, whose
 * actionOpenProfilePhoto wraps the flag in a private OpenProfilePhotoAction. That action reports
 * R.id.openProfilePhoto as its id and packs the flag into a Bundle under "isSendFromLogin". Two
 * actions are equal when their flags match.
 */
package br.com.lorbelor.ui.login.register;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

public final class UserRegisterFragmentDirections {
   public static final UserRegisterFragmentDirections.Companion Companion = new UserRegisterFragmentDirections.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

   public static final class Companion {
      private Companion() {
      }

      // isSendFromLogin defaults to true when bit 1 of mask is set.
      public static NavDirections actionOpenProfilePhoto$default(UserRegisterFragmentDirections.Companion companion, boolean isSendFromLogin, int mask, Object unused) {
         // Example: mask 1 with false passed gives true, while mask 0 keeps the caller's false.
         if ((mask & 1) != 0) {
            isSendFromLogin = true;
         }

         return companion.actionOpenProfilePhoto(isSendFromLogin);
      }

      public final NavDirections actionOpenProfilePhoto(boolean isSendFromLogin) {
         return new UserRegisterFragmentDirections.OpenProfilePhotoAction(isSendFromLogin);
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * getActionId() gives the openProfilePhoto destination id and getArguments() gives the arguments bundle. Equal flags
    * make equal actions.
    */
   private static final class OpenProfilePhotoAction implements NavDirections {
      private final boolean isSendFromLogin;

      public OpenProfilePhotoAction(boolean isSendFromLogin) {
         this.isSendFromLogin = isSendFromLogin;
      }

      @Override
      public int getActionId() {
         return R.id.openProfilePhoto;
      }

      @Override
      public Bundle getArguments() {
         // A new Bundle is built on each call, so a caller that edits the result does not change
         // what later calls return.
         Bundle bundle = new Bundle();
         bundle.putBoolean("isSendFromLogin", this.isSendFromLogin);
         return bundle;
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof UserRegisterFragmentDirections.OpenProfilePhotoAction) {
               UserRegisterFragmentDirections.OpenProfilePhotoAction action = (UserRegisterFragmentDirections.OpenProfilePhotoAction)other;
               if (this.isSendFromLogin == action.isSendFromLogin) {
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
         int value = this.isSendFromLogin ? 1 : 0;
         // Maps true to 1 and false to 0, so equal flags give equal hashes.
         return value != 0 ? 1 : value;
      }

      @Override
      public String toString() {
         return "OpenProfilePhoto(isSendFromLogin=" + this.isSendFromLogin + ")";
      }

      // isSendFromLogin defaults to true when bit 1 of mask is set.
      public OpenProfilePhotoAction(boolean isSendFromLogin, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? true : isSendFromLogin);
      }

      public OpenProfilePhotoAction() {
         // Mask 1 selects the default, so this no-argument form builds an action with
         // isSendFromLogin true, not the false passed in.
         this(false, 1, (kotlin.jvm.internal.DefaultConstructorMarker)null);
      }
   }
}
