/*
 * Assigns the supplied UserSession to the documents fragment's sessionManager field, a direct
 * field write with no null check.
 */
package br.com.lorbelor.ui.login.validation;

import br.com.lorbelor.dialog.UserSession;

/**
 * Injects members for {link UserValidationDocumentsFragment}
 */
public final class UserValidationDocumentsFieldInjector {
    public static void injectField(UserValidationDocumentsFragment fragment, UserSession userSession) {
        fragment.sessionManager = userSession;
    }
}
