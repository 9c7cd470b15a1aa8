package br.com.lorbelor.ui.schedule.pause;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import br.com.lorbelor.util.dialog.InfoDialogBuilder;
import br.com.lorbelor.event.Event;
import br.com.lorbelor.event.EventObserver;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.HashMap;

import kotlin.u.c.k_2;
import kotlin.u.c.q;

/**
 * Shows the pause preview and confirms the pause; firebaseAnalytics must be injected before
 * onActivityCreated reads it.
 */
public final class PauseTripResumeFragment extends PauseTripResumeHiltBase {
    private AbstractPauseBinding binding;
    private ContentLoadingProgressBar progressBar;
    /**
     * Store and factory both come from the activity, so every fragment of that activity asking for
     * PauseViewModel gets this same instance.
     */
    private final kotlin.f_2 viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, q.b(PauseViewModel.class),
            new PauseTripResumeViewModelStoreSupplier(this),
            new PauseTripResumeViewModelFactorySupplier(this));
    public FirebaseAnalytics firebaseAnalytics;

    private void bindPreview(TripCancelPreviewResponse preview) {
        TextView tvPauseRule = binding.subtitleText;
        k_2.d(tvPauseRule, "mBinding.tvPauseRule");
        tvPauseRule.setText(preview.getText());

        TextView tvPausePrice = binding.titleText;
        k_2.d(tvPausePrice, "mBinding.tvPausePrice");
        // The preview value is formatted by toPriceString, then placed into the balance_formatted
        // string.
        tvPausePrice.setText(getString(R.string.balance_formatted, DoubleExtensionsKt.toPriceString(preview.getValue())));
    }

    private void bindProgressBar() {
        Activity activity = requireActivity();
        // The progress bar lives in the activity layout, not this fragment's; a view of another
        // type with that id makes the cast throw.
        View viewById = activity.findViewById(R.id.progressBar);
        k_2.d(viewById, "requireActivity().findViewById(R.id.progressBar)");
        progressBar = (ContentLoadingProgressBar) viewById;
    }

    private void observeViewModel() {
        getViewModel().getPreviewLiveData().h(getViewLifecycleOwner(),
                (Observer<? super Event<TripCancelPreviewResponse>>) ((Observer<Event<TripCancelPreviewResponse>>) event -> bindPreview(event.getContent())));

        getViewModel().getResultLiveData().h(getViewLifecycleOwner(),
                new EventObserver<>(it -> {
                    Context context = PauseTripResumeFragment.this.requireContext();
                    k_2.d(context, "requireContext()");

                    InfoDialogBuilder builder = new InfoDialogBuilder(context);
                    builder.setTitle(R.string.paused_trip_dialog_title);
                    // The selected date may be unset; the dialog message then gets null as its
                    // format argument.
                    Calendar calendar = (Calendar) getViewModel().getSelectedDate().h();
                    String string = getString(R.string.paused_trip_dialog_message, calendar != null ? CalendarExtensionsKt.parseDate(calendar, PauseTripResumeFragment.this.requireContext()) : null);
                    k_2.d(string, "getString(\n             \u2026())\n                    )");
                    InfoDialogBuilder.setMessage$default(builder, string, 0, 2, null);
                    // Not cancelable, so the positive button is the only way out and always runs
                    // submitPause.
                    builder.setCancelable(false);
                    InfoDialogBuilder.setPositiveButton$default(builder, R.string.paused_trip_dialog_positive_click, 0, 0, () -> {
                        submitPause();
                        return kotlin.p_2.a;
                    }, 6, null);
                    builder.create().show();
                    return kotlin.p_2.a;
                }));

        getViewModel().getErrorEvents().h(getViewLifecycleOwner(),
                new EventObserver<ErrorResponse>(it -> {
                    // Only PARTNER_GENERIC_FAIL gets a dialog leading to payments; every other
                    // code becomes a short Snackbar (-1 is LENGTH_SHORT) with the server message.
                    switch (it.getCode()) {
                        case PARTNER_GENERIC_FAIL:
                            Context context = PauseTripResumeFragment.this.requireContext();
                            k_2.d(context, "requireContext()");

                            InfoDialogBuilder builder = new InfoDialogBuilder(context);
                            builder.setTitle(R.string.invalid_payment_message_title);
                            InfoDialogBuilder.setMessageRes$default(builder, R.string.invalid_payment_message, 0, 2, null);
                            InfoDialogBuilder.setPositiveButton$default(builder, R.string.go_to_payments, 0, 0, () -> {
                                androidx.navigation.fragment.a.a(PauseTripResumeFragment.this)
                                        .s(PauseTripResumeDirections.Companion.openPauseTripAction());
                                return kotlin.p_2.a;
                            }, 6, null);
                            builder.create().show();
                            break;
                        default:
                            Snackbar.make(binding.getRoot(), it.getMessage(), -1)
                                    .show();
                            break;
                    }
                    return kotlin.p_2.a;
                }));

        // progressBar is assigned in onCreateView, so this observer relies on that having run
        // first.
        getViewModel().getLoadingLiveData().h(this, (Observer<Boolean>) show -> {
            if (show) {
                progressBar.show();
            } else {
                progressBar.hide();
            }
        });
    }

    private void submitPause() {
        // Replaces the selected date with a new, empty holder so the next pause starts without a
        // date.
        getViewModel().setSelectedDate(new androidx.databinding.j_2<>());
        androidx.navigation.fragment.a.a(this).w(R.id.scheduleDetail, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.firebaseAnalytics.setCurrentScreen(requireActivity(), PauseTripResumeFragment.class.getSimpleName(), null);
        observeViewModel();
        binding.setViewModel(getViewModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.e(inflater, "inflater");

        // attachToRoot is false; the fragment container adds the returned root itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_pause_trip_resume, container, false);
        k_2.d(inflate, "DataBindingUtil.inflate(\u2026          false\n        )");
        binding = (AbstractPauseBinding) inflate;
        // Set here so progressBar exists before any loading value is observed.
        bindProgressBar();
        // Lets the layout's bindings follow the view model's observable values.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        k_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Runs the same reset and navigation as the dialog's positive button.
        binding.cancelButton.setOnClickListener(v -> submitPause());
    }

    private HashMap _$_findViewCache;

    private final PauseViewModel getViewModel() {
        return (PauseViewModel) viewModelDelegate.getValue();
    }

    public void clearFindViewCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
