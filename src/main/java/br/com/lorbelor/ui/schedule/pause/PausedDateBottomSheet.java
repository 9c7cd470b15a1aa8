/*
 * Shows a bottom sheet listing the days on which a trip was paused, plus a contact control that
 * opens an email composer. The PauseViewModel comes lazily from the host activity's ViewModelStore
 * with the activity's default factory, so the sheet shares the instance held by that activity
 * instead of owning one. onCreateView stores the binding. onActivityCreated then shows either the
 * empty-state text or the list built by setupDatesList, and onViewCreated wires the contact click.
 * DatesAdapter fills one DateViewHolder per paused day.
 */
package br.com.lorbelor.ui.schedule.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.AbstractRecyclerBinding;
import br.com.lorbelor.databinding.PausedDateItemBinding;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.network.models.response.trip.TripPausedDays;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Reflection;

public final class PausedDateBottomSheet extends PauseBottomSheetHiltBase {
    /**
     * Resolved on the first getViewModel call. Both providers call requireActivity, so that call
     * needs the fragment to be attached.
     */
    private final kotlin.Lazy viewModel;

    /**
     * Set in onCreateView. Later callbacks read it without a null check, so they must run after
     * view creation.
     */
    private AbstractRecyclerBinding binding;

    private HashMap viewCache;

    /**
     * Filled by PausedDateBottomSheetMembersInjector. It stays null until that injection runs, and
     * the contact click reads it through getSessionManager.
     */
    public UserSession sessionManager;

    public final UserSession getSessionManager() {
        return this.sessionManager;
    }

    /**
     * Hands the trip's paused days to a new DatesAdapter and lays them out as a list. It is only
     * reached when that list is non-empty.
     */
    @SuppressLint("WrongConstant")
    private final void setupDatesList() {
        DatesAdapter dateAdapter = new DatesAdapter(getViewModel().getTrip().getPausedDays());
        RecyclerView rvDateList = this.binding.recyclerView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvDateList, "mBinding.rvDateList");
        rvDateList.setAdapter(dateAdapter);
        // False means the RecyclerView does not assume a fixed size and re-measures when adapter
        // contents change.
        this.binding.recyclerView.setHasFixedSize(false);
        RecyclerView rvDateList1 = this.binding.recyclerView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvDateList1, "mBinding.rvDateList");
        // Orientation 1 is LinearLayoutManager.VERTICAL and false keeps the normal item order;
        // passing a raw int is why WrongConstant is suppressed above.
        rvDateList1.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
    }

    /**
     * Chooses between the empty state and the list once the activity exists. With zero paused days
     * the no-date text is shown, the list is hidden and no adapter is set; otherwise
     * setupDatesList runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getViewModel().getTrip().getPausedDays().isEmpty()) {
            TextView tvNoPausedDate = this.binding.secondText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvNoPausedDate, "mBinding.tvNoPausedDate");
            tvNoPausedDate.setVisibility(View.VISIBLE);
            RecyclerView rvDateList = this.binding.recyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvDateList, "mBinding.rvDateList");
            rvDateList.setVisibility(View.GONE);
            return;
        }
        setupDatesList();
    }

    /**
     * Inflates the sheet layout through data binding and makes this fragment the lifecycle owner,
     * so LiveData bound in the layout follows the fragment's lifecycle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_paused_date_bottom_sheet, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026          false\n        )");
        this.binding = (AbstractRecyclerBinding)inflate;
        if (this.binding != null) {
            this.binding.setLifecycleOwner(this);
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                return viewDataBinding.getRoot();
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Reached only when the binding is null, which raises UninitializedPropertyAccessException
        // naming mBinding.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Wires firstText as the contact control. This runs after onCreateView, so binding is already
     * set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps. The
                // recipient, a subject and a body are added as extras.
                Intent intent = new Intent("android.intent.action.SENDTO");
                String mailto = "mailto:support@app.example";
                intent.setData(Uri.parse(mailto));
                intent.putExtra("android.intent.extra.EMAIL", "support@app.example");
                intent.putExtra("android.intent.extra.SUBJECT", "Dúvida passageiro");
                // The body carries the user's full name and email from the session. trimIndent
                // drops the blank first and last lines and the shared indentation, so each
                // remaining line starts at column zero.
                intent.putExtra("android.intent.extra.TEXT", kotlin.text.StringsKt.trimIndent("\n                    Nome: " + PausedDateBottomSheet.this.getSessionManager().getFullName() + "\n                    Email: " + PausedDateBottomSheet.this.getSessionManager().getEmail() + "\n                    -----------\n                "));
                Context requireContext = PausedDateBottomSheet.this.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Starts the intent only if some activity can handle it. With no email app the
                // click does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(requireContext.getPackageManager()) != null) {
                    PausedDateBottomSheet.this.startActivity(intent);
                }
            }
        });
    }

    private final PauseViewModel getViewModel() {
        return (PauseViewModel)this.viewModel.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Only builds the lazy here; nothing is resolved yet because the fragment has no activity at
     * construction time.
     */
    public PausedDateBottomSheet() {
        super();
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PauseViewModel.class), new PausedDateBottomSheet.PausedDateBottomSheetViewModelStoreProvider(this), new PausedDateBottomSheet.PausedDateBottomSheetViewModelFactoryProvider(this));
    }

    /**
     * Supplies the host activity's ViewModelStore, which scopes the view model to the activity
     * rather than to this sheet. requireActivity throws IllegalStateException when the fragment is
     * detached.
     */
    public static final class PausedDateBottomSheetViewModelStoreProvider extends kotlin.jvm.internal.Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
        final Fragment fragment;

        @Override
        public final ViewModelStore invoke() {
            ComponentActivity requireActivity = this.fragment.requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            ViewModelStore viewModelStore = requireActivity.getViewModelStore();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }

        public PausedDateBottomSheetViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Supplies the host activity's default factory, so the view model is created by the same
     * factory the activity itself would use.
     */
    public static final class PausedDateBottomSheetViewModelFactoryProvider extends kotlin.jvm.internal.Lambda<ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        @Override
        public final ViewModelProvider.Factory invoke() {
            ComponentActivity requireActivity = this.fragment.requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            return requireActivity.getDefaultViewModelProviderFactory();
        }

        public PausedDateBottomSheetViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Holds one row's PausedDateItemBinding; its root becomes the item view.
     */
    private final class DateViewHolder extends RecyclerView.ViewHolder {
        private final PausedDateItemBinding binding;

        public final PausedDateItemBinding getBinding() {
            return this.binding;
        }

        public DateViewHolder(PausedDateItemBinding binding) {
            super(binding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * Adapts the paused-day list to rows. The list reference is stored as given, so later changes
     * to it need a notify call before they show.
     */
    private final class DatesAdapter extends RecyclerView.Adapter<PausedDateBottomSheet.DateViewHolder> {
        private final List<TripPausedDays> datesList;

        @Override
        public PausedDateBottomSheet.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
            PausedDateItemBinding inflate = PausedDateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "FragmentPausedDateBottom\u2026tInflater, parent, false)");
            return new DateViewHolder(inflate);
        }

        /**
         * Formats the departure-cancelled value of the day at this position as the full weekday
         * name, a two-digit day, a two-digit month and a four-digit year, using the device's
         * default locale, so the weekday wording follows the phone's language.
         */
        @Override
        public void onBindViewHolder(PausedDateBottomSheet.DateViewHolder holder, int position) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
            TripPausedDays pDay = (TripPausedDays)this.datesList.get(position);
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd/MM/yyyy", Locale.getDefault());
            TextView tvDate = holder.getBinding().dateText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvDate, "holder.binding.tvDate");
            tvDate.setText(dateFormat.format(pDay.getDepartureCancelled()));
        }

        /**
         * The row count equals the paused-day count, so an empty list gives zero rows.
         */
        @Override
        public int getItemCount() {
            return this.datesList.size();
        }

        public DatesAdapter(List<TripPausedDays> datesList) {
            super();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(datesList, "datesList");
            this.datesList = datesList;
        }
    }
}
