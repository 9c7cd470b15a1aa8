/*
 * Builds navigation actions for the schedule screen. Companion factory functions return private
 * NavDirections objects that pair a destination action id with an argument Bundle. The navigation
 * controller reads getActionId and getArguments when the action runs, so the argument keys here
 * must match what each destination reads.
 */
package br.com.lorbelor.ui.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.lorbelor.R
import br.com.lorbelor.network.models.response.trip.TripResponse
import java.io.Serializable

class ScheduleFragmentDirections private constructor() {
  private data class OpenTripPause(
    val trip: TripResponse
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openTripPause

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Picks the Bundle method from the declared class of TripResponse, not the instance, so
      // every trip takes the same branch.
      if (Parcelable::class.java.isAssignableFrom(TripResponse::class.java)) {
        result.putParcelable("trip", this.trip as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TripResponse::class.java)) {
        result.putSerializable("trip", this.trip as Serializable)
      } else {
        throw UnsupportedOperationException(TripResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class OpenTripDelete(
    val tripId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openTripDelete

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("tripId", this.tripId)
      return result
    }
  }

  companion object {
    fun openTripPause(trip: TripResponse): NavDirections = OpenTripPause(trip)

    fun openTripDelete(tripId: Int): NavDirections = OpenTripDelete(tripId)
  }
}
