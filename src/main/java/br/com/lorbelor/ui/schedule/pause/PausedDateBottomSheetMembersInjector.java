/*
 * Sets the UserSession on a PausedDateBottomSheet by assigning its public field directly, with no
 * null check.
 */
package br.com.lorbelor.ui.schedule.pause;

import br.com.lorbelor.dialog.UserSession;

public final class PausedDateBottomSheetMembersInjector {
  public static void injectSessionManager(PausedDateBottomSheet instance,
      UserSession sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
