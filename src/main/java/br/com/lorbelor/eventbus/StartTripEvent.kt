package br.com.lorbelor.eventbus

/**
 * Posted when a route starts or stops (RouteManager.stopRoute posts false).
 */
data class StartTripEvent(val isTripStarted: Boolean)
