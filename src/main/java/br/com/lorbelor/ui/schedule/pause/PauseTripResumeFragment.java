/*
 * Shows what pausing a trip means and reacts to the outcome through a PauseViewModel held in the
 * activity's store. onCreateView inflates the binding and finds the activity's progress bar.
 * onActivityCreated logs the screen, subscribes to four view model streams, then binds the view
 * model. Preview events fill the rule text and price, and loading toggles the progress bar. A
 * result opens a confirmation dialog, and errors open a payment dialog or a Snackbar. Both the
 * cancel button and the dialog confirmation end in submitPause, which clears the selected date and
 * pops back to scheduleDetail.
 */
package br.com.lorbelor.ui.schedule.pause;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.AbstractPauseBinding;
import br.com.lorbelor.extension.CalendarExtensionsKt;
import br.com.lorbelor.extension.DoubleExtensionsKt;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.trip.TripCancelPreviewResponse;
import br.com.lorbelor.dialog.InfoDialog;
import br.com.lorbelor.event.Event;
import br.com.lorbelor.event.EventObserver;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PauseTripResumeFragment extends PauseTripResumeHiltBase {
    private AbstractPauseBinding binding;
    private ContentLoadingProgressBar progressBar;
    /**
     * Uses the activity's ViewModelStore and factory, so PauseViewModel outlives this fragment;
     * the suppliers run only when getViewModel is first called.
     */
    private final kotlin.Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PauseViewModel.class),
            new PauseTripResumeViewModelStoreSupplier(this),
            new PauseTripResumeViewModelFactorySupplier(this));
    /**
     * Injected during onAttach by the Hilt base, so it is set before onActivityCreated uses it.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Puts the preview text in subtitleText and the value, formatted by toPriceString inside the
     * balance_formatted string, in titleText.
     */
    private void bindPreview(TripCancelPreviewResponse preview) {
        TextView tvPauseRule = binding.subtitleText;
        Intrinsics.checkNotNullExpressionValue(tvPauseRule, "mBinding.tvPauseRule");
        tvPauseRule.setText(preview.getText());

        TextView tvPausePrice = binding.titleText;
        Intrinsics.checkNotNullExpressionValue(tvPausePrice, "mBinding.tvPausePrice");
        tvPausePrice.setText(getString(R.string.balance_formatted, DoubleExtensionsKt.toPriceString(preview.getValue())));
    }

    /**
     * The progress bar lives in the host activity's layout, not this fragment's; a missing view
     * makes the null check throw, and a view of another type fails the cast.
     */
    private void bindProgressBar() {
        Activity activity = requireActivity();
        View viewById = activity.findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(viewById, "requireActivity().findViewById(R.id.progressBar)");
        progressBar = (ContentLoadingProgressBar) viewById;
    }

    private void observeViewModel() {
        getViewModel().getPreviewResponse().observe(getViewLifecycleOwner(),
                (Observer<? super Event<TripCancelPreviewResponse>>) ((Observer<Event<TripCancelPreviewResponse>>) event -> bindPreview(event.getContent())));

        getViewModel().getResultLiveData().observe(getViewLifecycleOwner(),
                new EventObserver<>(it -> {
                    Context context = PauseTripResumeFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                    InfoDialog.Builder builder = new InfoDialog.Builder(context);
                    builder.setTitle(R.string.paused_trip_dialog_title);
                    // Null when no date is selected; then null is passed as the format argument
                    // instead of a parsed date.
                    Calendar calendar = (Calendar) getViewModel().getSelectedDate().get();
                    String string = getString(R.string.paused_trip_dialog_message, calendar != null ? CalendarExtensionsKt.parseDate(calendar, PauseTripResumeFragment.this.requireContext()) : null);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(\n             \u2026())\n                    )");
                    builder.setMessage(string, Gravity.CENTER);
                    builder.setCancelable(false);
                    // Confirming runs the same submitPause as the cancel button, so both paths
                    // clear the date and return to scheduleDetail.
                    builder.setPositiveButton(R.string.paused_trip_dialog_positive_click, Integer.MIN_VALUE, Integer.MIN_VALUE, () -> {
                        submitPause();
                        return kotlin.Unit.INSTANCE;
                    });
                    builder.create().show();
                    return kotlin.Unit.INSTANCE;
                }));

        getViewModel().getErrorEvents().observe(getViewLifecycleOwner(),
                new EventObserver<ErrorResponse>(it -> {
                    // Only PARTNER_GENERIC_FAIL gets a dialog whose button opens payments; every
                    // other code shows the error message in a Snackbar, where -1 is
                    // Snackbar.LENGTH_SHORT.
                    switch (it.getCode()) {
                        case PARTNER_GENERIC_FAIL:
                            Context context = PauseTripResumeFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                            InfoDialog.Builder builder = new InfoDialog.Builder(context);
                            builder.setTitle(R.string.invalid_payment_message_title);
                            builder.setMessage(R.string.invalid_payment_message, Gravity.CENTER);
                            builder.setPositiveButton(R.string.go_to_payments, Integer.MIN_VALUE, Integer.MIN_VALUE, () -> {
                                androidx.navigation.fragment.NavHostFragment.findNavController(PauseTripResumeFragment.this)
                                        .navigate(PauseTripResumeDirections.Companion.openPauseTripAction());
                                return kotlin.Unit.INSTANCE;
                            });
                            builder.create().show();
                            break;
                        default:
                            Snackbar.make(binding.getRoot(), it.getMessage(), -1)
                                    .show();
                            break;
                    }
                    return kotlin.Unit.INSTANCE;
                }));

        // progressBar was assigned in onCreateView, which runs before onActivityCreated registers
        // this observer, so it is non-null here.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), (Observer<Boolean>) show -> {
            if (show) {
                progressBar.show();
            } else {
                progressBar.hide();
            }
        });
    }

    /**
     * The selected date is replaced with an empty field so the activity-scoped view model does not
     * carry it into a later pause; popBackStack with false keeps scheduleDetail itself on the
     * stack.
     */
    private void submitPause() {
        getViewModel().setSelectedDate(new androidx.databinding.ObservableField<>());
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack(R.id.scheduleDetail, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Observers are registered here, after onCreateView has built the binding and found the
        // progress bar; the first getViewModel call here is what resolves the lazy delegate.
        super.onActivityCreated(savedInstanceState);
        this.firebaseAnalytics.setCurrentScreen(requireActivity(), PauseTripResumeFragment.class.getSimpleName(), null);
        observeViewModel();
        binding.setViewModel(getViewModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_pause_trip_resume, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026          false\n        )");
        binding = (AbstractPauseBinding) inflate;
        bindProgressBar();
        // Ties LiveData bindings in the layout to the view's lifecycle, so they stop when the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        binding.cancelButton.setOnClickListener(v -> submitPause());
    }

    private HashMap _$_findViewCache;

    private final PauseViewModel getViewModel() {
        return (PauseViewModel) viewModelDelegate.getValue();
    }

    /**
     * The null check covers a cache that was never created; onDestroyView calls this after super
     * so no cached views outlive their hierarchy.
     */
    public void clearFindViewCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
