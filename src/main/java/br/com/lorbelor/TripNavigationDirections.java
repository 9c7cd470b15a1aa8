/*
 * Builds the NavDirections for the trip navigation actions. Each factory on Actions returns one of
 * two kinds of object. For actions without arguments it returns an ActionOnlyNavDirections that
 * holds just the action id. For actions with arguments it returns a private value class that also
 * packs those arguments into a Bundle under fixed string keys. NavController.navigate reads
 * getActionId and getArguments from these objects. The private classes are immutable and compare
 * by class and argument values, so two directions built from equal arguments are equal and have
 * the same hash.
 */
package br.com.lorbelor;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class TripNavigationDirections {
  /**
   * Shared holder for Actions. Its methods are static, so this instance only gives callers
   * something to reach them through.
   */
  public static final Actions actions = new Actions();

  /**
   * The same instance under the name its Kotlin-style callers use.
   */
  public static final Actions Companion = actions;

  /**
   * Direction for R.id.openTripRegister with three boolean flags. Each key string in getArguments
   * must match the argument name the destination reads, or that flag arrives with its default
   * value.
   */
  private static final class OpenTripRegister implements NavDirections {
    private final boolean isTripFromAddress;

    private final boolean isFirstRouteCreate;

    private final boolean isAddressFrom;

    public OpenTripRegister(boolean isTripFromAddress, boolean isFirstRouteCreate,
        boolean isAddressFrom) {
      this.isTripFromAddress = isTripFromAddress;
      this.isFirstRouteCreate = isFirstRouteCreate;
      this.isAddressFrom = isAddressFrom;
    }

    @Override
    public int getActionId() {
      return R.id.openTripRegister;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is made on each call, so a caller may change the returned arguments without
      // affecting this object.
      Bundle __outBundle = new Bundle();
      __outBundle.putBoolean("isTripFromAddress", this.isTripFromAddress);
      __outBundle.putBoolean("isFirstRouteCreate", this.isFirstRouteCreate);
      __outBundle.putBoolean("isAddressFrom", this.isAddressFrom);
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Compares getClass instead of using instanceof, so only another OpenTripRegister can be
      // equal, even when the flag values match those of another direction class.
      if (object != null && getClass() == object.getClass()) {
        OpenTripRegister that = (OpenTripRegister) object;
        if (this.isTripFromAddress != that.isTripFromAddress) {
          return false;
        }
        if (this.isFirstRouteCreate != that.isFirstRouteCreate) {
          return false;
        }
        if (this.isAddressFrom != that.isAddressFrom) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each flag adds 0 or 1 in base 31. For example, true, false, true gives
      // ((0*31+1)*31+0)*31+1 = 962.
      int result = 0;
      result = 31 * result + (isTripFromAddress ? 1 : 0);
      result = 31 * result + (isFirstRouteCreate ? 1 : 0);
      result = 31 * result + (isAddressFrom ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "OpenTripRegister(" + "isTripFromAddress=" + isTripFromAddress + ", "
          + "isFirstRouteCreate=" + isFirstRouteCreate + ", " + "isAddressFrom=" + isAddressFrom + ")";
    }
  }

  /**
   * Direction for R.id.openTripToRate that carries two int ids and a boolean flag, stored under
   * the keys supertripId, tripId and hasToCleanRate.
   */
  private static final class OpenTripToRate implements NavDirections {
    private final int supertripId;

    private final int tripId;

    private final boolean hasToCleanRate;

    public OpenTripToRate(int supertripId, int tripId, boolean hasToCleanRate) {
      this.supertripId = supertripId;
      this.tripId = tripId;
      this.hasToCleanRate = hasToCleanRate;
    }

    @Override
    public int getActionId() {
      return R.id.openTripToRate;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The ids are written as they are, with no range check, so zero or negative values reach the
      // destination unchanged.
      __outBundle.putInt("supertripId", this.supertripId);
      __outBundle.putInt("tripId", this.tripId);
      __outBundle.putBoolean("hasToCleanRate", this.hasToCleanRate);
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        OpenTripToRate that = (OpenTripToRate) object;
        if (this.supertripId != that.supertripId) {
          return false;
        }
        if (this.tripId != that.tripId) {
          return false;
        }
        if (this.hasToCleanRate != that.hasToCleanRate) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // The ints are added in directly, and overflow only wraps the hash around. For example,
      // supertripId 2, tripId 5 and flag true give (2*31+5)*31+1 = 2078.
      result = 31 * result + supertripId;
      result = 31 * result + tripId;
      result = 31 * result + (hasToCleanRate ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "OpenTripToRate(" + "supertripId=" + supertripId + ", " + "tripId=" + tripId + ", "
          + "hasToCleanRate=" + hasToCleanRate + ")";
    }
  }

  /**
   * Direction for R.id.openLogin with a single flag. Its hash is 0 for false and 1 for true.
   */
  private static final class OpenLogin implements NavDirections {
    private final boolean isRegisteringTrip;

    public OpenLogin(boolean isRegisteringTrip) {
      this.isRegisteringTrip = isRegisteringTrip;
    }

    @Override
    public int getActionId() {
      return R.id.openLogin;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putBoolean("isRegisteringTrip", this.isRegisteringTrip);
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        OpenLogin that = (OpenLogin) object;
        if (this.isRegisteringTrip != that.isRegisteringTrip) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (isRegisteringTrip ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "OpenLogin(" + "isRegisteringTrip=" + isRegisteringTrip + ")";
    }
  }

  /**
   * Direction for R.id.openResendDocuments that carries only isSendFromLogin.
   */
  private static final class OpenResendDocuments implements NavDirections {
    private final boolean isSendFromLogin;

    public OpenResendDocuments(boolean isSendFromLogin) {
      this.isSendFromLogin = isSendFromLogin;
    }

    @Override
    public int getActionId() {
      return R.id.openResendDocuments;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putBoolean("isSendFromLogin", this.isSendFromLogin);
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        OpenResendDocuments that = (OpenResendDocuments) object;
        if (this.isSendFromLogin != that.isSendFromLogin) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (isSendFromLogin ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "OpenResendDocuments(" + "isSendFromLogin=" + isSendFromLogin + ")";
    }
  }

  /**
   * Uses the same isSendFromLogin key as OpenResendDocuments. equals still tells the two apart
   * because it compares classes, even though equal flags give equal hashes.
   */
  private static final class OpenResendProfilePhoto implements NavDirections {
    private final boolean isSendFromLogin;

    public OpenResendProfilePhoto(boolean isSendFromLogin) {
      this.isSendFromLogin = isSendFromLogin;
    }

    @Override
    public int getActionId() {
      return R.id.openResendProfilePhoto;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putBoolean("isSendFromLogin", this.isSendFromLogin);
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        OpenResendProfilePhoto that = (OpenResendProfilePhoto) object;
        if (this.isSendFromLogin != that.isSendFromLogin) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (isSendFromLogin ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "OpenResendProfilePhoto(" + "isSendFromLogin=" + isSendFromLogin + ")";
    }
  }

  /**
   * The private constructor leaves the shared actions and Companion field as the only instance.
   * The factories themselves are static.
   */
  public static final class Actions {
    private Actions() {
    }

    /**
     * Actions without arguments use ActionOnlyNavDirections, which carries the action id and an
     * empty argument Bundle.
     */
    public static final NavDirections openAppUnderstand() {
      return new androidx.navigation.ActionOnlyNavDirections(R.id.openAppUnderstand);
    }

    public static final NavDirections openInfo() {
      return new androidx.navigation.ActionOnlyNavDirections(R.id.openInfo);
    }

    /**
     * Arguments are positional. Swapping two of the booleans still compiles but sends the wrong
     * flags under the fixed keys.
     */
    public static final NavDirections openTripRegister(boolean isTripFromAddress, boolean isFirstRouteCreate,
                                      boolean isAddressFrom) {
      return new OpenTripRegister(isTripFromAddress, isFirstRouteCreate, isAddressFrom);
    }

    /**
     * Both ids are passed on without any check. equals and hashCode depend on all three values.
     */
    public static final NavDirections openTripToRate(int supertripId, int tripId, boolean hasToCleanRate) {
      return new OpenTripToRate(supertripId, tripId, hasToCleanRate);
    }

    /**
     * isRegisteringTrip is the only argument passed to the login destination.
     */
    public static final NavDirections openLogin(boolean isRegisteringTrip) {
      return new OpenLogin(isRegisteringTrip);
    }

    public static final NavDirections openPayment() {
      return new androidx.navigation.ActionOnlyNavDirections(R.id.openPayment);
    }

    /**
     * The flag goes into the Bundle under the key isSendFromLogin.
     */
    public static final NavDirections openResendDocuments(boolean isSendFromLogin) {
      return new OpenResendDocuments(isSendFromLogin);
    }

    /**
     * The flag goes under the same isSendFromLogin key, but the action id is
     * R.id.openResendProfilePhoto.
     */
    public static final NavDirections openResendProfilePhoto(boolean isSendFromLogin) {
      return new OpenResendProfilePhoto(isSendFromLogin);
    }

    /**
     * Action without arguments, so it returns an ActionOnlyNavDirections like openAppUnderstand
     * and openPayment.
     */
    public static final NavDirections openTripConfigureNavigationFromLogin() {
      return new androidx.navigation.ActionOnlyNavDirections(R.id.openTripConfigureNavigationFromLogin);
    }
  }
}
