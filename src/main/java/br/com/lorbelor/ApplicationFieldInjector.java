package br.com.lorbelor;

import br.com.lorbelor.dialog.UserSession;

public final class ApplicationFieldInjector {
  /**
   * Writes the public field directly and unconditionally. A null sessionManager makes
   * LorbelorApplication.onCreate throw when it checks login state.
   */
  public static void setSessionManager(LorbelorApplication instance, UserSession sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void setWorkerFactory(LorbelorApplication instance, androidx.hilt.work.HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
