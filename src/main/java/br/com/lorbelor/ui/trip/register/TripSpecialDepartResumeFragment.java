/*
 * Final confirmation screen of trip registration: it binds the shared TripRegisterViewModel to its
 * layout and offers continue and cancel buttons. Continue logs a click, disables both buttons and
 * asks the view model to save the trip. The screen then reacts to three view-model streams: a
 * saved trip logs a creation event and returns to MainActivity, an error shows a toast and
 * re-enables the buttons, and the loading flag shows or hides progress. Cancel disables both
 * buttons and returns to MainActivity without saving.
 */
package br.com.lorbelor.ui.trip.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.FragmentTripSpecialDepartResumeBinding;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.trip.TripResponse;
import br.com.lorbelor.ui.MainActivity;
import br.com.lorbelor.event.EventObserver;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TripSpecialDepartResumeFragment extends HiltSpecialDepartBindingFragment<FragmentTripSpecialDepartResumeBinding> {
    private HashMap cachedViews;
    /**
     * The lazy view model is resolved on first use from the host activity's ViewModelStore and
     * default factory. Any fragment of the same activity that requests TripRegisterViewModel this
     * way therefore gets this same instance.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TripRegisterViewModel.class), new ViewModelStoreProducer(this),
            new ViewModelFactoryProducer(this));

    /**
     * Static accessors used by the listeners and handler classes below; getViewModelOf exposes the
     * private view model getter to them.
     */
    public static final FragmentTripSpecialDepartResumeBinding getBindingOf(
            TripSpecialDepartResumeFragment fragment) {
        return (FragmentTripSpecialDepartResumeBinding) fragment.getViewBinding();
    }

    public static final TripRegisterViewModel getViewModelOf(TripSpecialDepartResumeFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void hideLoading(TripSpecialDepartResumeFragment fragment) {
        fragment.hideProgress();
    }

    public static final void showLoading(TripSpecialDepartResumeFragment fragment) {
        fragment.showProgress();
    }

    private final TripRegisterViewModel getViewModel() {
        return (TripRegisterViewModel) this.viewModelDelegate.getValue();
    }

    private final void observeViewModel() {
        // Logs the creation and returns to the main screen once the trip is saved
        final class TripCreatedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public final void onTripCreated(Object value) {
                TripResponse response = (TripResponse) value;
                // The event's type_creation value is "first_route" when the view model reports the
                // first route, and "plus_route" otherwise.
                TripSpecialDepartResumeFragment.this.getAnalytics()
                        .logEvent("route_created",
                                BundleKt.bundleOf(TuplesKt.to("type_creation",
                                        getViewModelOf(TripSpecialDepartResumeFragment.this).isFirstRoute()
                                                ? "first_route"
                                                : "plus_route")));
                // Starting MainActivity and finishing the current activity ends the registration
                // flow instead of stepping back through its screens.
                startActivity(new Intent(requireContext(), MainActivity.class));
                requireActivity().finish();
            }

            public TripCreatedHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onTripCreated(value);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getTrip().observe(this, new EventObserver<>(new TripCreatedHandler()));
        // Shows the error and lets the user try again
        final class TripErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public final void onError(Object value) {
                ErrorResponse response = (ErrorResponse) value;
                // Both buttons were disabled by the continue click. Re-enabling them after a
                // failed save lets the user retry or cancel.
                Toast.makeText(requireContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                Button continueButton = getBindingOf(TripSpecialDepartResumeFragment.this).btnContinue;
                Intrinsics.checkNotNullExpressionValue(continueButton, "viewBinding.btnContinue");
                continueButton.setEnabled(true);
                Button cancelButton = getBindingOf(TripSpecialDepartResumeFragment.this).btnCancel;
                Intrinsics.checkNotNullExpressionValue(cancelButton, "viewBinding.btnCancel");
                cancelButton.setEnabled(true);
            }

            public TripErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onError(value);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getError().observe(this, new EventObserver<>(new TripErrorHandler()));
        getViewModel().getLoading().observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                // The value is unboxed directly, so a null loading value would throw a
                // NullPointerException here.
                if ((Boolean) value) {
                    showLoading(TripSpecialDepartResumeFragment.this);
                } else {
                    hideLoading(TripSpecialDepartResumeFragment.this);
                }
            }
        });
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_special_depart_resume;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view map is cleared after the base teardown, so no cached view outlives the
        // destroyed view.
        clearCachedViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((FragmentTripSpecialDepartResumeBinding) getViewBinding()).setViewModel(getViewModel());
        observeViewModel();
        ((FragmentTripSpecialDepartResumeBinding) getViewBinding()).btnContinue.setOnClickListener(
                new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                getAnalytics().logEvent("click_finish_registration", null);
                Intrinsics.checkNotNullExpressionValue(clicked, "it");
                // Both buttons are disabled before saveTrip, so a second save or a cancel cannot
                // start while the request runs. Only the error handler turns them back on; success
                // leaves the screen.
                clicked.setEnabled(false);
                Button button = getBindingOf(TripSpecialDepartResumeFragment.this).btnCancel;
                Intrinsics.checkNotNullExpressionValue(button, "viewBinding.btnCancel");
                button.setEnabled(false);
                getViewModelOf(TripSpecialDepartResumeFragment.this).saveTrip();
            }
        });
        ((FragmentTripSpecialDepartResumeBinding) getViewBinding()).btnCancel.setOnClickListener(
                new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Intrinsics.checkNotNullExpressionValue(clicked, "it");
                // Disabling both buttons stops a continue tap from starting a save once the user
                // has chosen to leave.
                clicked.setEnabled(false);
                Button button = getBindingOf(TripSpecialDepartResumeFragment.this).btnContinue;
                Intrinsics.checkNotNullExpressionValue(button, "viewBinding.btnContinue");
                button.setEnabled(false);
                startActivity(new Intent(requireContext(), MainActivity.class));
                // getActivity can be null if the fragment is already detached; finish is skipped
                // in that case.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
