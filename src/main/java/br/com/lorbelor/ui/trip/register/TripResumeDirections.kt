/*
 * Gives the argument-free navigation to the trip resume through action id openTripResume.
 */
package br.com.lorbelor.ui.trip.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.lorbelor.R

class TripResumeDirections private constructor() {
    companion object {
        fun toTripResume(): NavDirections = ActionOnlyNavDirections(R.id.openTripResume)
    }
}
