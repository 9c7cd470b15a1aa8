/*
 * Assigns the supplied UserSession to the fragment's sessionManager field as a plain field write
 * with no check, so a null session is stored as given.
 */
package br.com.lorbelor.ui.login.validation;

import br.com.lorbelor.dialog.UserSession;

/**
 * Injects members for {link UserProfilePhotoFragment}
 */
public final class UserProfilePhotoFragmentFieldInjector {
    public static void injectField(UserProfilePhotoFragment fragment, UserSession userSession) {
        fragment.sessionManager = userSession;
    }
}
