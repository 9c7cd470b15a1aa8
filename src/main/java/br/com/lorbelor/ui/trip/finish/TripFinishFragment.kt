/*
 * Shows the review screen of a finished trip, loaded by the supertrip and trip ids passed in the
 * navigation arguments. The loaded review decides whether the rating form or the expired text
 * shows, and which CO2 impact is displayed and shared. Single events from the fragment's own view
 * model open the transport dialog, confirm the sent review, offer a retry on error and drive the
 * progress indicator. Click handlers fold or unfold the CO2 and rating groups and send the two
 * star ratings with the comment.
 */
package br.com.lorbelor.ui.trip.finish

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.lorbelor.R
import br.com.lorbelor.databinding.RideReviewBinding
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.toPriceString
import br.com.lorbelor.network.models.response.review.ReviewResponse
import br.com.lorbelor.ui.trip.transport.AlternativeTransportDialog
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Finished trip: the CO2 the ride saved and the rating of the driver and of the trip. A review
 * whose time is over shows the expired text instead of the stars.
 */
class TripFinishFragment : BaseTripFinishFragment<RideReviewBinding>() {

    /**
     * Lateinit and read in both onViewCreated and showReview, so it must be injected before the
     * view is created, or the first read throws.
     */
    @Inject
    lateinit var userSession: UserSession

    /**
     * Scoped to this fragment alone, so review and submission state are not shared with other
     * screens and end with this fragment.
     */
    private val viewModel: TripFinishViewModel by viewModels()

    /**
     * Supplies supertripId and tripId for loading and hasToCleanRate for the back button.
     */
    private val args: TripFinishFragmentArgs by navArgs()

    override fun getLayoutId(): Int = R.layout.fragment_trip_finish

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view's lifecycle, so the observer goes away with the view, and each
        // new emission redraws the review through showReview.
        viewModel.loadReview(args.supertripId, args.tripId).observe(viewLifecycleOwner, Observer { review ->
            showReview(view, review)
        })

        // Without a vehicle on record the user is asked which transport the ride replaced.
        if (!userSession.hasVehicleRegistered()) {
            // Only requests the default transport; the dialog opens when the event observed just
            // below fires.
            viewModel.fetchDefaultTransport()
        }
        viewModel.getDefaultTransportEvent().observe(viewLifecycleOwner, EventObserver {
            // The tag is the name under which the child fragment manager keeps the dialog.
            AlternativeTransportDialog.newInstance().show(childFragmentManager, "alternativeTransport")
        })

        viewModel.getReviewSubmittedEvent().observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), R.string.trip_finish_review_sent, Toast.LENGTH_SHORT).show()
            // Leaves only after the confirmation toast, so a sent review closes the screen.
            findNavController().navigateUp()
        })

        // The retry action calls retryFetchSupertrip, so the user can reload after a failure
        // without leaving the screen.
        viewModel.getErrorEvent().observe(viewLifecycleOwner, EventObserver { error ->
            Snackbar.make(view, error.message, Snackbar.LENGTH_LONG)
                .setAction(R.string.trip_finish_retry) { viewModel.retryFetchSupertrip() }
                .show()
        })

        viewModel.getLoading().observe(viewLifecycleOwner, Observer { loading ->
            if (loading) showProgress() else hideProgress()
        })

        // Each lookup is null-safe, so a layout without one of these views simply gets no
        // listener.
        view.findViewById<View>(R.id.ib_co2_arrow)?.setOnClickListener {
            toggle(view.findViewById(R.id.group_co2_value))
        }
        view.findViewById<View>(R.id.btn_co2_more)?.setOnClickListener {
            toggle(view.findViewById(R.id.group_co2_share))
        }
        view.findViewById<View>(R.id.ib_rate_arrow)?.setOnClickListener {
            toggle(view.findViewById(R.id.group_rate))
        }
        view.findViewById<View>(R.id.btn_rate_report)?.setOnClickListener {
            // A missing RatingBar or field sends 0f stars, or an empty comment, rather than
            // failing.
            val driveStars = view.findViewById<RatingBar>(R.id.rb_rate_drive_star)?.rating ?: 0f
            val tripStars = view.findViewById<RatingBar>(R.id.rb_rate_trip_star)?.rating ?: 0f
            val comment = view.findViewById<TextView>(R.id.et_rate_report)?.text?.toString() ?: ""
            // postReview sends its first rating as the driver's (userRating of the evaluated
            // driver) and its second as the trip's (tripRating).
            viewModel.postReview(driveStars, tripStars, comment)
        }
        // hasToCleanRate is checked before leaving, so endRouteSession runs first and navigation
        // follows.
        view.findViewById<View>(R.id.btn_back)?.setOnClickListener {
            // Opened for a pending rate: leaving clears it, so it is not offered again.
            if (args.hasToCleanRate) {
                viewModel.endRouteSession()
            }
            findNavController().navigateUp()
        }
    }

    /**
     * Expired and open reviews show opposite groups; for example, expired = true hides group_rate
     * and group_rate_report and shows group_rate_expired.
     */
    private fun showReview(view: View, review: ReviewResponse) {
        val rateVisibility = if (review.expired) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.group_rate)?.visibility = rateVisibility
        view.findViewById<View>(R.id.group_rate_report)?.visibility = rateVisibility
        view.findViewById<View>(R.id.group_rate_expired)?.visibility =
            if (review.expired) View.VISIBLE else View.GONE

        // The user's own trip impact, else the whole supertrip's.
        val supertrip = review.supertrip
        // Example: if no trip's user id matches getUserId(), or the matching trip has no impact,
        // supertrip.impact is used; with no supertrip the impact is null and the CO2 groups are
        // hidden.
        val impact = supertrip?.trips?.firstOrNull { it.user.id == userSession.getUserId() }?.impact
            ?: supertrip?.impact
        val co2Text = view.findViewById<TextView>(R.id.tv_co2_value)
        if (impact != null) {
            // The same formatted value is shown and reused inside the shared text, so both always
            // agree.
            val value = getString(R.string.trip_finish_co2_value, impact.toPriceString())
            co2Text?.text = value
            view.findViewById<View>(R.id.btn_co2_share)?.setOnClickListener {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.trip_finish_co2_share, value))
                // A null chooser title leaves the system chooser's default heading.
                startActivity(Intent.createChooser(share, null))
            }
        } else {
            view.findViewById<View>(R.id.group_co2_value)?.visibility = View.GONE
            view.findViewById<View>(R.id.group_co2_share)?.visibility = View.GONE
        }
    }

    /**
     * A null group is skipped; VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
     */
    private fun toggle(group: View?) {
        group?.visibility = if (group?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
