/*
 * Sets the sessionManager field of a TripCostFragment to the given UserSession and touches nothing
 * else.
 */
package br.com.lorbelor.ui.trip.register;

import br.com.lorbelor.dialog.UserSession;

public final class TripCostMembersInjector  {
  public static void injectViewModelFactory(TripCostFragment instance,
      UserSession sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
