/*
 * Static setters write dependencies straight into non-private fields of a LocationUpdatesService,
 * one field per method, with no checks, so a null argument leaves that field null and a second
 * call overwrites it.
 */
package br.com.lorbelor.service;

import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.TrackerApi;

/**
 * Sets the injected fields of a LocationUpdatesService.
 */

public final class LocationUpdatesServiceFieldInjector {

    public static void injectUserField(LocationUpdatesService instance, UserSession sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * The RouteManager is stored in routeSessionManager.
     */
    public static void injectStatusField(LocationUpdatesService instance, RouteManager routeSessionManager) {
        instance.routeSessionManager = routeSessionManager;
    }

    public static void injectTrackerField(LocationUpdatesService instance, TrackerApi repository) {
        instance.trackerRepository = repository;
    }
}
