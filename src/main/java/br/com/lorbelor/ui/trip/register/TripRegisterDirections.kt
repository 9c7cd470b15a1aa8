/*
 * Builds the NavDirections for leaving this registration step. The three flags travel in a Bundle
 * built when navigation asks for the arguments, while the two flagless actions carry only their
 * action id.
 */
package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.lorbelor.R

/**
 * Actions out of this registration step: openDestinationTo with three flags, openTripCost and
 * openTripResume with none.
 */
class TripRegisterDirections private constructor() {
    private data class OpenDestinationTo(
        val isTripFromAddress: Boolean = false,
        val isAddressFrom: Boolean = false,
        val isFirstRouteCreate: Boolean = false
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // These keys must match the argument names the target destination reads, or the flag
            // is not found there.
            bundle.putBoolean("isTripFromAddress", this.isTripFromAddress)
            bundle.putBoolean("isAddressFrom", this.isAddressFrom)
            bundle.putBoolean("isFirstRouteCreate", this.isFirstRouteCreate)
            return bundle
        }

        override fun getActionId(): Int = R.id.openDestinationTo
    }

    companion object {
        /**
         * Every flag defaults to false, so a bare toDestinationTo() still puts three false values
         * into the Bundle.
         */
        fun toDestinationTo(
            isTripFromAddress: Boolean = false,
            isAddressFrom: Boolean = false,
            isFirstRouteCreate: Boolean = false
        ): NavDirections = OpenDestinationTo(isTripFromAddress, isAddressFrom, isFirstRouteCreate)

        /**
         * No arguments travel with this action; its id alone selects the target.
         */
        fun toTripCost(): NavDirections = ActionOnlyNavDirections(R.id.openTripCost)

        fun actionOpenTripResume(): NavDirections = ActionOnlyNavDirections(R.id.openTripResume)
    }
}
