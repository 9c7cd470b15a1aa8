/*
 * Shows the preview of cancelling one trip and lets the user confirm or back out. When the
 * activity is created it logs the screen, reads the trip id from the navigation arguments into a
 * DeleteViewModel, requests the cancel preview and then subscribes to the view model's LiveData.
 * The preview fills two text views. A delete result shows a toast and pops back to the schedule.
 * An error opens either a payment dialog or a snackbar. The loading flag toggles the activity's
 * shared progress bar. The view model is scoped to this fragment's own ViewModelStore.
 */
package br.com.lorbelor.ui.schedule.delete;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.PriceRulesBinding;
import br.com.lorbelor.extension.DoubleExtensionsKt;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.trip.TripCancelPreviewResponse;
import br.com.lorbelor.dialog.InfoDialog;
import br.com.lorbelor.event.Event;
import br.com.lorbelor.event.EventObserver;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DeleteTripResumeFragment
extends DeleteTripResumeHiltBase
{
    /**
     * Set by DeleteTripResumeFragmentMembersInjector. It must be non-null by onActivityCreated,
     * which throws otherwise.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Assigned in onCreateView. Every access checks for null and throws
     * UninitializedPropertyAccessException, so nothing may use it before the view is inflated.
     */
    private PriceRulesBinding binding;

    /**
     * This is a view of the hosting activity, looked up by id in onCreateView; the fragment does
     * not own it.
     */
    private ContentLoadingProgressBar progressBar;

    /**
     * Lazy holder created in the constructor. The DeleteViewModel itself is obtained on the first
     * getValue.
     */
    private final Lazy viewModel$delegate;

    private HashMap _$_findViewCache;

    /**
     * Static bridges that let the anonymous listener classes below reach the fragment's private
     * members.
     */
    public static final void updatePreview(DeleteTripResumeFragment fragment, TripCancelPreviewResponse tripCancelPreviewResponse) {
        fragment.bindPreview(tripCancelPreviewResponse);
    }

    public static final PriceRulesBinding getBinding(DeleteTripResumeFragment fragment) {
        PriceRulesBinding priceRulesBinding = fragment.binding;
        if (priceRulesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return priceRulesBinding;
    }

    public static final ContentLoadingProgressBar getProgressBar(DeleteTripResumeFragment fragment) {
        ContentLoadingProgressBar contentloadingprogressbar = fragment.progressBar;
        if (contentloadingprogressbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
        }
        return contentloadingprogressbar;
    }

    public static final DeleteViewModel getViewModelOf(DeleteTripResumeFragment fragment) {
        return fragment.getViewModel();
    }

    private final void bindPreview(TripCancelPreviewResponse response) {
        PriceRulesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        TextView textView = (TextView)binding.deleteRuleText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvDeleteRule");
        textView.setText((CharSequence)response.getText());
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        textView = (TextView)binding.deletePriceText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvDeletePrice");
        // The amount is formatted by toPriceString and then placed into the balance_formatted
        // string resource as its only format argument.
        textView.setText((CharSequence)getString(R.string.balance_formatted, new Object[] { DoubleExtensionsKt.toPriceString(response.getValue()) }));
    }

    private final void loadTripId() {
        // On getValue, NavArgsLazy parses the arguments through
        // DeleteTripResumeFragmentArgs.fromBundle. A missing tripId key therefore throws
        // IllegalArgumentException, and null arguments throw IllegalStateException from
        // ArgumentsProducer.
        NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(DeleteTripResumeFragmentArgs.class), new ArgumentsProducer(this));
        DeleteTripResumeFragmentArgs args = (DeleteTripResumeFragmentArgs)navArgs.getValue();
        // onActivityCreated calls this before fetchExcludePreview, so the view model already holds
        // the id when the preview is requested.
        getViewModel().setTripId(args.getTripId());
    }

    private final void initProgressBar() {
        // Searches the hosting activity's layout, not this fragment's. The activity must contain a
        // ContentLoadingProgressBar with this id: the null check throws if the view is absent, and
        // the cast fails if it is another type.
        View view = requireActivity().findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(view, "requireActivity().findViewById(R.id.progressBar)");
        this.progressBar = (ContentLoadingProgressBar)view;
    }

    private final void observeViewModel() {
        // Every observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and never touches views after onDestroyView.
        getViewModel().getTripCancelPreview().observe(getViewLifecycleOwner(), new Observer<Event<TripCancelPreviewResponse>>() {
            @Override
            public final void onChanged(Event<TripCancelPreviewResponse> event) {
                // Reads getContent directly, unlike the EventObserver paths below, so the preview
                // is rebound on every emission, including the latest value redelivered to a new
                // observer.
                DeleteTripResumeFragment.updatePreview(DeleteTripResumeFragment.this, event.getContent());
            }
        });
        getViewModel().getDeleteResult().observe(getViewLifecycleOwner(), new EventObserver(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(getContext(), R.string.trip_deleted, 0).show();
                // With inclusive false, this pops every destination above actionSchedule but keeps
                // actionSchedule itself, which returns the user to the schedule.
                FragmentKt.findNavController(DeleteTripResumeFragment.this).popBackStack(R.id.actionSchedule, false);
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getErrorResult().observe(getViewLifecycleOwner(), new EventObserver(new Function1<ErrorResponse, Unit>() {
            @Override
            public Unit invoke(ErrorResponse error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // Only PARTNER_GENERIC_FAIL gets a dialog. Every other code falls through to a
                // short snackbar showing the error's message.
                switch (error.getCode()) {
                    case PARTNER_GENERIC_FAIL:
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        InfoDialog.Builder builder = new InfoDialog.Builder(context);
                        builder.setTitle(R.string.invalid_payment_message_title);
                        builder.setMessage(R.string.invalid_payment_message, Gravity.CENTER);
                        builder.setPositiveButton(R.string.go_to_payments, Integer.MIN_VALUE, Integer.MIN_VALUE, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The dialog's positive button opens the payment destination
                                // through DeleteTripResumeDirections.
                                FragmentKt.findNavController(DeleteTripResumeFragment.this).navigate(DeleteTripResumeDirections.Companion.actionDeleteTrip());
                                return Unit.INSTANCE;
                            }
                        });
                        builder.create().show();
                        break;
                    default:
                        // -1 is Snackbar.LENGTH_SHORT. getBinding throws if the binding was never
                        // set.
                        Snackbar.make(DeleteTripResumeFragment.getBinding(DeleteTripResumeFragment.this).getRoot(), (CharSequence)error.getMessage(), -1).show();
                }
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean show) {
                // A null Boolean fails this check with an exception instead of being read as
                // false.
                Intrinsics.checkNotNullExpressionValue(show, "show");
                // ContentLoadingProgressBar's show and hide apply a minimum delay and a minimum
                // display time, so a very short load may never show the bar.
                if (show.booleanValue()) {
                    DeleteTripResumeFragment.getProgressBar(DeleteTripResumeFragment.this).show();
                } else {
                    DeleteTripResumeFragment.getProgressBar(DeleteTripResumeFragment.this).hide();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        }
        // Reports this screen under the class's simple name.
        firebaseAnalytics.setCurrentScreen(requireActivity(), DeleteTripResumeFragment.class.getSimpleName(), null);
        loadTripId();
        // The preview is requested before the observers are attached. LiveData still hands its
        // latest value to each new observer when observeViewModel subscribes.
        getViewModel().fetchExcludePreview();
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_trip_resume, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026          false\n        )");
        this.binding = (PriceRulesBinding)inflated;
        // Done here, ahead of onActivityCreated, so the bar is already set when the loading
        // observer first fires.
        initProgressBar();
        PriceRulesBinding priceRulesBinding = this.binding;
        if (priceRulesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Lets LiveData used in the layout's binding expressions update along with this fragment's
        // lifecycle.
        priceRulesBinding.setLifecycleOwner(this);
        priceRulesBinding = this.binding;
        if (priceRulesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return priceRulesBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PriceRulesBinding priceRulesBinding = this.binding;
        if (priceRulesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        priceRulesBinding.openRulesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the rules page with a VIEW intent. startActivity throws
                // ActivityNotFoundException if no app can handle it.
                Uri uri = Uri.parse("http://app.example/PausaOuExclusaopassageiro.html");
                Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
                startActivity(new Intent("android.intent.action.VIEW", uri));
            }
        });
        priceRulesBinding = this.binding;
        if (priceRulesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        priceRulesBinding.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reject only navigates up and sends nothing to the view model.
                FragmentKt.findNavController(DeleteTripResumeFragment.this).navigateUp();
            }
        });
        priceRulesBinding = this.binding;
        if (priceRulesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        priceRulesBinding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Accept starts the deletion. The outcome arrives through getDeleteResult or
                // getErrorResult, observed in observeViewModel.
                DeleteTripResumeFragment.getViewModelOf(DeleteTripResumeFragment.this).deleteTrip();
            }
        });
    }

    private final DeleteViewModel getViewModel() {
        return (DeleteViewModel)this.viewModel$delegate.getValue();
    }

    public DeleteTripResumeFragment() {
        FragmentProducer fragmentProducer = new FragmentProducer(this);
        // The store comes from this fragment itself through FragmentProducer, so the
        // DeleteViewModel lives as long as the fragment, not the activity. The null factory
        // producer means the fragment's default factory is used.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeleteViewModel.class), new ViewModelStoreProducer(fragmentProducer), null);
    }

    /**
     * Clears the view cache map only if it was ever created. onDestroyView calls this once the
     * view is gone.
     */
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
