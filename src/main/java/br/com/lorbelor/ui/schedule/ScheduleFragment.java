/*
 * Shows the schedule tab once the user is signed in. onViewCreated builds the view model and
 * TripScheduleAdapter, sets the register-card visibility from the session flag and wires the
 * buttons. observeViewModel then keeps the list, the empty state, the messages and the progress in
 * step with ScheduleViewModel. As the adapter's TripClickListener, this class receives taps,
 * status buttons and cancel requests, which become navigation or a confirmed delete.
 */
package br.com.lorbelor.ui.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;
import br.com.lorbelor.TripNavigationDirections;
import br.com.lorbelor.databinding.TripsBinding;
import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.event.EventObserver;
import br.com.lorbelor.network.models.response.trip.TripResponse;
import br.com.lorbelor.network.models.response.trip.TripStatus;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Schedule tab: the user's scheduled trips (GET trips/schedule), a card to register a payment card
 * while none is saved, and the button that starts a new route. A trip happening now opens the
 * live tracker; any other trip opens its detail.
 */
public final class ScheduleFragment extends ScheduleBaseFragment<TripsBinding> implements TripScheduleAdapter.TripClickListener {
    /**
     * Written by ScheduleFragmentMembersInjector.
     */
    @Inject
    public RouteManager routeSessionManager;

    /**
     * Handed to TripScheduleAdapter when the adapter is built.
     */
    @Inject
    public AppRemoteConfig remoteConfig;

    @Inject
    public UserSession sessionManager;

    /**
     * Left null, like adapter, when onViewCreated returns early for a user without a session.
     */
    private ScheduleViewModel viewModel;

    private TripScheduleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The graph starts here; a user without a session is sent to the welcome page instead.
        if (!sessionManager.isLoggedIn()) {
            navController().navigate(TripNavigationDirections.Actions.openInfo());
            // Returning here skips the view model, the adapter and the observers entirely.
            return;
        }
        // Scoped to this fragment, so the same instance is returned for as long as the fragment
        // lives, even across view recreation.
        viewModel = new ViewModelProvider(this).get(ScheduleViewModel.class);

        adapter = new TripScheduleAdapter(requireContext(), remoteConfig, this);
        RecyclerView trips = view.findViewById(R.id.rv_trips);
        trips.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        trips.setAdapter(adapter);

        // Without a saved payment method the card that leads to the card registration is shown.
        View registerCard = getViewBinding().includeRegisterCard.getRoot();
        if (registerCard != null) {
            // This is the flag PaymentFragment stores after loading cards: true hides this card
            // and false shows it.
            registerCard.setVisibility(sessionManager.getPaymentMethod() ? View.GONE : View.VISIBLE);
        }
        View registerCardButton = view.findViewById(R.id.btn_register_card);
        if (registerCardButton != null) {
            registerCardButton.setOnClickListener(v ->
                    navController().navigate(ScheduleDirections.Companion.actionOpenCardRegister()));
        }

        // The second argument is true only when the list holds no trips at tap time; with 0 items
        // it is true, with 3 it is false.
        view.findViewById(R.id.btn_new_route).setOnClickListener(v ->
                navController().navigate(TripNavigationDirections.Actions.openTripRegister(true, adapter.getItemCount() == 0, true)));

        observeViewModel(view);
    }

    private void observeViewModel(View view) {
        viewModel.getSchedule().observe(getViewLifecycleOwner(), (List<TripResponse> schedule) -> {
            adapter.updateTrips(schedule);
            View emptyState = getViewBinding().includeEmptyState.getRoot();
            if (emptyState != null) {
                // An empty list shows the empty state and any trip hides it; the adapter gets the
                // list either way.
                emptyState.setVisibility(schedule.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.getErrorResult().observe(getViewLifecycleOwner(), new EventObserver<>(error -> {
            Snackbar.make(view, error.getMessage(), Snackbar.LENGTH_SHORT).show();
            // EventObserver takes a Kotlin function, so a Java lambda must return Unit.INSTANCE.
            return Unit.INSTANCE;
        }));

        viewModel.getDeleteResult().observe(getViewLifecycleOwner(), new EventObserver<>(result -> {
            Toast.makeText(requireContext(), R.string.trip_deleted, Toast.LENGTH_SHORT).show();
            // Fetches the schedule again into the observed LiveData.
            viewModel.getSchedule();
            return Unit.INSTANCE;
        }));

        viewModel.getLoading().observe(getViewLifecycleOwner(), (Boolean loading) -> {
            if (loading) {
                // showProgress and hideProgress come from the base class.
                showProgress();
            } else {
                hideProgress();
            }
        });
    }

    private NavController navController() {
        return NavHostFragment.findNavController(this);
    }

    @Override
    public void onTripTapped(TripResponse trip) {
        if (trip.getStatus() == TripStatus.HAPPENING_NOW) {
            // A live trip opens the tracker, keyed by its super-trip id; any other status opens
            // the detail with the trip id and the trip itself.
            navController().navigate(ScheduleDirections.Companion.actionOpenTracker(trip.getSuperTripId()));
        } else {
            navController().navigate(ScheduleDirections.Companion.actionOpenTripDetail(trip.getId(), trip));
        }
    }

    @Override
    public void onMoreInfoClicked(TripResponse trip) {
        // The card's status button; the special-departure card reports it only for a trip
        // happening now.
        onTripTapped(trip);
    }

    @Override
    public void onCancelClicked(TripResponse trip) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.trip_delete)
                .setMessage(R.string.trip_delete_text)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // deleteTrip takes no argument, so the trip must be selected first. Nothing is
                    // deleted unless the positive button is pressed.
                    viewModel.selectTrip(trip);
                    viewModel.deleteTrip();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
