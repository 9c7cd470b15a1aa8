/*
 * Builds the navigation actions that leave the login screen, each as a NavDirections with an
 * action id and an argument Bundle. The Companion is the entry point. One action carries a phone
 * id as an int, one carries no arguments, and one carries a boolean flag that defaults to true.
 * The two private direction classes compare, hash and print by their single argument.
 */
package br.com.lorbelor.ui.login;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

public final class LoginFragmentDirections {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    /**
     * phoneId goes into the bundle unchanged and no range is checked, so zero or negative ids pass
     * through.
     */
    public final NavDirections actionUserRegister(int phoneId) {
      return new OpenUserRegister(phoneId);
    }

    /**
     * Carries only the action id, with no arguments for the destination.
     */
    public final NavDirections actionResetPassword() {
      return new ActionOnlyNavDirections(R.id.openResetPassword);
    }

    public final NavDirections actionProfilePhoto(boolean isSendFromLogin) {
      return new OpenProfilePhoto(isSendFromLogin);
    }

    /**
     * If bit 1 of mask is set, the flag is treated as omitted and becomes true. For example, mask
     * 1 with false still navigates with true. marker is not read.
     */
    public static NavDirections actionProfilePhoto$default(Companion companion, boolean isSendFromLogin, int mask, Object marker) {
      if ((mask & 1) != 0) {
         isSendFromLogin = true;
      }

      return companion.actionProfilePhoto(isSendFromLogin);
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  private static final class OpenProfilePhoto implements NavDirections {
    private final boolean isSendFromLogin;

    @Override
    public int getActionId() {
      return R.id.openProfilePhoto;
    }

    public OpenProfilePhoto(boolean isSendFromLogin) {
      this.isSendFromLogin = isSendFromLogin;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Each call builds a new Bundle, so edits by a receiver do not reach later calls.
      bundle.putBoolean("isSendFromLogin", this.isSendFromLogin);
      return bundle;
    }

    public OpenProfilePhoto(boolean isSendFromLogin, int $mask, kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      // As with the Companion default, an omitted flag becomes true.
      this((($mask & 1) != 0) ? true : isSendFromLogin);
    }

    public OpenProfilePhoto() {
      // Mask 1 replaces the false, so this constructor yields isSendFromLogin set to true.
      this(false, 1, null);
    }

    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof OpenProfilePhoto) {
          OpenProfilePhoto directions = (OpenProfilePhoto) other;
          if (this.isSendFromLogin == directions.isSendFromLogin) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = this.isSendFromLogin ? 1 : 0;
      // Collapses to 1 for true and 0 for false, which is consistent with equals.
      return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
      return "OpenProfilePhoto(isSendFromLogin=" + this.isSendFromLogin + ")";
    }
  }

  private static final class OpenUserRegister implements NavDirections {
    private final int phoneId;

    @Override
    public int getActionId() {
      return R.id.openUserRegister;
    }

    public OpenUserRegister(int phoneId) {
      this.phoneId = phoneId;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The destination must read the same "phoneId" key.
      bundle.putInt("phoneId", this.phoneId);
      return bundle;
    }

    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof OpenUserRegister) {
          OpenUserRegister directions = (OpenUserRegister) other;
          if (this.phoneId == directions.phoneId) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The id itself is the hash, so equal ids hash equally.
      return this.phoneId;
    }

    @Override
    public String toString() {
      return "OpenUserRegister(phoneId=" + this.phoneId + ")";
    }
  }
}
