package br.com.lorbelor.ui.notification;

/**
 * Simple field injector which injects members for {link NotificationFragment}
 */
public interface NotificationFragmentInjector {
    /**
     * Fills the injected fields of a fragment that already exists.
     */
    void injectNotificationFragment(NotificationFragment notificationFragment);
}
