package br.com.lorbelor.eventbus;

/**
 * Posted when a route starts or stops (RouteManager.stopRoute posts false).
 */
public final class StartTripEvent {
    private final boolean isTripStarted;

    public StartTripEvent(boolean isTripStarted) {
        this.isTripStarted = isTripStarted;
    }

    public final boolean isTripStarted() {
        return isTripStarted;
    }
}
