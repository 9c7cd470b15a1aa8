/*
 * Shows the paged notification list and sends a tapped notification to the screen its subtype
 * points at. The view model's list, delete events and loading flag are observed and pushed into
 * the adapter, a snackbar and the activity's progress bar. Views, adapter and progress bar are set
 * up in onCreateView, and observation starts only afterwards in onActivityCreated, because the
 * observers use them. Each handled tap parses ids out of the notification's detail text.
 */
package br.com.lorbelor.ui.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.lorbelor.R
import br.com.lorbelor.databinding.NotificationsBinding
import br.com.lorbelor.dialog.DigitsPattern
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.network.models.response.notification.NotificationResponse
import br.com.lorbelor.network.models.response.notification.NotificationSubType
import br.com.lorbelor.ui.MainActivity
import br.com.lorbelor.ui.schedule.ScheduleDetailFragmentArgs
import br.com.lorbelor.ui.tracker.TrackerFragmentArgs
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class NotificationFragment : NotificationFragmentBase(), NotificationAdapter.OnNotificationClickListener {

    private val viewModel: NotificationViewModel by viewModels()

    // The Java directions hold their factories in a static field named Companion.
    private val notificationDirections: NotificationFragmentDirections.Companion = NotificationFragmentDirections.Companion
    private lateinit var mNotificationAdapter: NotificationAdapter

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var mBinding: NotificationsBinding
    private lateinit var mProgressBar: ContentLoadingProgressBar

    private fun initProgressBar() {
        // The progress bar is looked up in the host activity's layout, not in this fragment's own
        // binding.
        mProgressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!
    }

    @SuppressLint("WrongConstant")
    private fun setupRecyclerView() {
        // The fragment itself receives item taps through onNotificationClick.
        mNotificationAdapter = NotificationAdapter(this)
        with(mBinding.rvNotifications) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@NotificationFragment.context, RecyclerView.VERTICAL, false)
            adapter = mNotificationAdapter
        }
    }

    private fun observeViewModel() {
        // Each new paged list replaces the adapter's list. Observing on viewLifecycleOwner ties
        // these observers to the view, so they stop when the view is destroyed.
        viewModel.getNotifications().observe(viewLifecycleOwner, {
            mNotificationAdapter.submitList(it)
        })
        // Each event delivered here shows the notification-deleted snackbar.
        viewModel.getEvents().observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(mBinding.root, R.string.notification_deleted, Snackbar.LENGTH_SHORT).show()
        })
        viewModel.getLoading().observe(viewLifecycleOwner, { show ->
            if (show)
                mProgressBar.show()
            else
                mProgressBar.hide()
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(requireActivity(), NotificationFragment::class.java.simpleName, null)
        firebaseAnalytics.logEvent("click_notifications", null)
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        setupRecyclerView()
        initProgressBar()
        // Lets the layout's bindings observe LiveData with this fragment as owner.
        mBinding.setLifecycleOwner(this)
        return mBinding.root
    }

    override fun onNotificationClick(notification: NotificationResponse) {
        if(notification.subtype == NotificationSubType.TRIP_DRIVER_FOUND) {
            // Reads the id after the first slash, so a detail of "trip/42" gives 42. With no
            // slash, indexOf returns -1 and the whole text is parsed.
            val id = notification.detail.substring(notification.detail.indexOf("/") + 1).toInt()
            val args = ScheduleDetailFragmentArgs(null, id).toBundle()
            NavHostFragment.findNavController(this)
                .navigate(R.id.openTripDetailWithId, args)
        } else if(notification.subtype == NotificationSubType.TRIP_STARTED) {
            val args = TrackerFragmentArgs(notification.detail.toInt()).toBundle()
            // Instead of navigating in place, this builds a deep-link pending intent into
            // MainActivity's main graph at the tracker destination and sends it at once.
            val pendingIntent = NavDeepLinkBuilder(requireContext())
                .setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.main_graph)
                .setDestination(R.id.trackerFragment)
                .setArguments(args)
                .createPendingIntent()
            pendingIntent.send()
        } else if (notification.subtype == NotificationSubType.TRIP_FINISHED) {
            val matchResultList = DigitsPattern.INSTANCE.digits.findAll(notification.detail)
            // Only a detail with exactly two matches of the digits pattern navigates, the first as
            // the travel id and the second as the proposal id. Any other count leaves the tap
            // unhandled.
            if (matchResultList.count() == 2) {
                val travelId = matchResultList.elementAt(0).value.toInt()
                val proposalId = matchResultList.elementAt(1).value.toInt()
                findNavController()
                    .navigate(notificationDirections.actionOpenNotification(travelId, proposalId, true))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
