/*
 * Screen where the user picks a routine or a single trip before registration continues.
 * onCreateView inflates the data-bound layout and stores it in mBinding. onActivityCreated reports
 * the screen to analytics and gives the binding the activity-scoped TripRegisterViewModel.
 * onViewCreated wires the next button, which reads the view model's routine flag, logs the choice
 * and navigates to the matching configuration screen. firebaseAnalytics must be injected and
 * mBinding set before these callbacks run; otherwise they throw
 * UninitializedPropertyAccessException.
 */
package br.com.lorbelor.ui.trip.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.TripRegisterOptionBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class TripTypeSelectionFragment extends HiltTripTypeSelectionFragment {
    /**
     * Public so injection can assign it. It stays null until then, and both getFirebaseAnalytics
     * and onActivityCreated throw if it is still unset.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Assigned in onCreateView; onActivityCreated and onViewCreated throw
     * UninitializedPropertyAccessException if it is missing.
     */
    private TripRegisterOptionBinding mBinding;
    private HashMap cachedViews;
    /**
     * The store and factory come from the host activity, so this screen shares its
     * TripRegisterViewModel with the other registration fragments that scope the model the same
     * way.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TripRegisterViewModel.class), new TripTypeSelectionStoreProducer(this),
            new TripTypeSelectionFactoryProducer(this));

    public static final TripRegisterViewModel getViewModelOf(TripTypeSelectionFragment fragment) {
        return fragment.getViewModel();
    }

    private final TripRegisterViewModel getViewModel() {
        return (TripRegisterViewModel) this.viewModelDelegate.getValue();
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            return firebaseAnalytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            // setCurrentScreen needs the activity, so it runs here once the activity exists, with
            // "TripTypeSelectionFragment" as the screen name.
            firebaseAnalytics.setCurrentScreen(requireActivity(), TripTypeSelectionFragment.class.getSimpleName(), null);
            TripRegisterOptionBinding tripRegisterOptionBinding = this.mBinding;
            if (tripRegisterOptionBinding != null) {
                // The view model is bound only after the view exists. Together with the lifecycle
                // owner set in onCreateView, this lets the layout's expressions read and follow
                // the model.
                tripRegisterOptionBinding.setViewModel(getViewModel());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    public void clearCachedViews() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_type_selection, container,
                false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026          false\n        )");
        TripRegisterOptionBinding tripRegisterOptionBinding = (TripRegisterOptionBinding) inflated;
        this.mBinding = tripRegisterOptionBinding;
        if (tripRegisterOptionBinding != null) {
            // With this fragment as lifecycle owner, LiveData used in the layout updates only
            // while the fragment is active.
            tripRegisterOptionBinding.setLifecycleOwner(this);
            ViewDataBinding binding = this.mBinding;
            if (binding != null) {
                return binding.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are cleared after the base teardown, so lookups start fresh when the view
        // is recreated.
        clearCachedViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TripRegisterOptionBinding binding = this.mBinding;
        if (binding != null) {
            binding.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // The routine flag decides the branch. True logs "routine" and opens the
                    // routine trip type action; false logs "single" and opens the single-trip
                    // configure action.
                    if (TripTypeSelectionFragment.getViewModelOf(TripTypeSelectionFragment.this).getRouteRegisterModel()
                            .getIsRoutineType().get()) {
                        getFirebaseAnalytics().logEvent("click_next_route_type",
                                BundleKt.bundleOf(TuplesKt.to("selected_route_type", "routine")));
                        androidx.navigation.fragment.NavHostFragment.findNavController(TripTypeSelectionFragment.this)
                                .navigate(TripRoutineNavigation.companion.openRoutineTripTypeAction());
                    } else {
                        getFirebaseAnalytics().logEvent("click_next_route_type",
                                BundleKt.bundleOf(TuplesKt.to("selected_route_type", "single")));
                        androidx.navigation.fragment.NavHostFragment.findNavController(TripTypeSelectionFragment.this)
                                .navigate(TripRoutineNavigation.companion.openSingleTripConfigureAction());
                    }
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
