package br.com.lorbelor.ui.login.validation;

/**
 * Simple field injector which injects members for {link UserProfilePhotoFragment}
 */
public interface UserProfilePhotoFragmentInjector {
    /**
     * Fills the injected fields of a fragment that already exists.
     */
    void injectUserProfilePhotoFragment(UserProfilePhotoFragment userProfilePhotoFragment);
}
