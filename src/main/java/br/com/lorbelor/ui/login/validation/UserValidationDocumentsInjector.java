package br.com.lorbelor.ui.login.validation;

/**
 * Simple field injector which injects members for {link UserValidationDocumentsFragment}
 */
public interface UserValidationDocumentsInjector {
    /**
     * Fills the injected fields of a fragment that already exists.
     */
    void injectUserValidationDocumentsFragment(UserValidationDocumentsFragment userValidationDocumentsFragment);
}
