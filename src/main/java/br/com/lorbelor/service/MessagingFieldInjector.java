/*
 * Static setters write dependencies straight into non-private fields of a
 * LorbelorFirebaseMessagingService, one field per method, with no checks, so a null argument
 * leaves that field null and a later call overwrites it.
 */
package br.com.lorbelor.service;

import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.DeviceTokenApi;

/**
 * Sets the injected fields of a LorbelorFirebaseMessagingService.
 */

public final class MessagingFieldInjector {

    public static void injectUserField(LorbelorFirebaseMessagingService instance, UserSession sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectStatusField(LorbelorFirebaseMessagingService instance, RouteManager routeSessionManager) {
        instance.routeSessionManager = routeSessionManager;
    }

    /**
     * The DeviceTokenApi argument is stored in the field tokenRepository.
     */
    public static void injectDeviceTokenField(LorbelorFirebaseMessagingService instance, DeviceTokenApi repository) {
        instance.tokenRepository = repository;
    }

}
