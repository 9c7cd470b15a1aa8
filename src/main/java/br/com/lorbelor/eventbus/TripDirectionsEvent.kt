package br.com.lorbelor.eventbus

import br.com.lorbelor.network.models.response.tracker.TrackerResponse

/**
 * Positions of the driver and passengers sent back by the tracker after a location update.
 */
data class TripDirectionsEvent(val trackerResponse: TrackerResponse)
