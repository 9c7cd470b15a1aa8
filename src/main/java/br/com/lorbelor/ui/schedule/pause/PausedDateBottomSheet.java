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
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0;
import androidx.lifecycle.i0;
import androidx.lifecycle.k0;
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

import kotlin.u.c.q;

/**
 * Bottom sheet listing the paused days of the trip held by the shared PauseViewModel.
 */
public final class PausedDateBottomSheet extends PauseBottomSheetHiltBase {
    private final kotlin.f_2 viewModel;

    private AbstractRecyclerBinding binding;

    private HashMap viewCache;

    /**
     * Set by PausedDateBottomSheetMembersInjector. It stays null until injection runs, and the
     * support-mail click reads it.
     */
    public UserSession sessionManager;

    public final UserSession getSessionManager() {
        return this.sessionManager;
    }

    /**
     * The orientation below is passed as the literal 1 (vertical) rather than the named constant,
     * which lint flags.
     */
    @SuppressLint("WrongConstant")
    private final void setupDatesList() {
        // The adapter keeps the list it is given and does not copy it, so it shows the view
        // model's list as it is at bind time.
        DatesAdapter dateAdapter = new DatesAdapter(getViewModel().getTrip().getPausedDays());
        RecyclerView rvDateList = this.binding.recyclerView;
        kotlin.u.c.k_2.d(rvDateList, "mBinding.rvDateList");
        rvDateList.setAdapter(dateAdapter);
        this.binding.recyclerView.setHasFixedSize(false);
        RecyclerView rvDateList1 = this.binding.recyclerView;
        kotlin.u.c.k_2.d(rvDateList1, "mBinding.rvDateList");
        // Vertical, not reversed.
        rvDateList1.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
    }

    /**
     * binding is set in onCreateView, which has already run by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no paused days the empty-state text is shown and the list is hidden. The adapter is
        // then never attached.
        if (getViewModel().getTrip().getPausedDays().isEmpty()) {
            TextView tvNoPausedDate = this.binding.secondText;
            kotlin.u.c.k_2.d(tvNoPausedDate, "mBinding.tvNoPausedDate");
            tvNoPausedDate.setVisibility(View.VISIBLE);
            RecyclerView rvDateList = this.binding.recyclerView;
            kotlin.u.c.k_2.d(rvDateList, "mBinding.rvDateList");
            rvDateList.setVisibility(View.GONE);
            return;
        }
        setupDatesList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.u.c.k_2.e(inflater, "inflater");
        ViewDataBinding inflate = androidx.databinding.f_2.e(inflater, R.layout.fragment_paused_date_bottom_sheet, container, false);
        kotlin.u.c.k_2.d(inflate, "DataBindingUtil.inflate(\u2026          false\n        )");
        // The inflated layout must produce an AbstractRecyclerBinding, or this cast throws.
        this.binding = (AbstractRecyclerBinding)inflate;
        if (this.binding != null) {
            this.binding.U(this);
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                return viewDataBinding.B();
            }
            kotlin.u.c.k_2.p("mBinding");
            throw null;
        }
        kotlin.u.c.k_2.p("mBinding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.u.c.k_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The support-mail intent is built on each click, so the name and email reflect
                // the current session.
                Intent intent = new Intent("android.intent.action.SENDTO");
                String mailto = "mailto:support@app.example";
                intent.setData(Uri.parse(mailto));
                intent.putExtra("android.intent.extra.EMAIL", "support@app.example");
                intent.putExtra("android.intent.extra.SUBJECT", "Dúvida passageiro");
                // The body carries the session user's full name and email, so sessionManager must
                // be injected before any click.
                intent.putExtra("android.intent.extra.TEXT", kotlin.z.h_2.e("\n                    Nome: " + PausedDateBottomSheet.this.getSessionManager().getFullName() + "\n                    Email: " + PausedDateBottomSheet.this.getSessionManager().getEmail2() + "\n                    -----------\n                "));
                Context requireContext = PausedDateBottomSheet.this.requireContext();
                kotlin.u.c.k_2.d(requireContext, "requireContext()");
                // Starting only when some activity resolves the intent avoids a crash on devices
                // with no mail app.
                if (intent.resolveActivity(requireContext.getPackageManager()) != null) {
                    PausedDateBottomSheet.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Uses requireActivity through the providers below, so it is valid only while the fragment is
     * attached.
     */
    private final PauseViewModel getViewModel() {
        return (PauseViewModel)this.viewModel.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Clears cached views so none outlive the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public PausedDateBottomSheet() {
        super();
        // Both providers below resolve against the host activity, so this sheet gets the
        // activity's PauseViewModel instance rather than its own.
        this.viewModel = b0.a(this, q.b(PauseViewModel.class), new PausedDateBottomSheet.PausedDateBottomSheetViewModelStoreProvider(this), new PausedDateBottomSheet.PausedDateBottomSheetViewModelFactoryProvider(this));
    }

    /**
     * Supplies the host activity's store. Any fragment of that activity asking for PauseViewModel
     * the same way gets the same instance.
     */
    public static final class PausedDateBottomSheetViewModelStoreProvider extends kotlin.u.c.l_2<k0> implements kotlin.u.b.a<k0> {
        final Fragment fragment;

        @Override
        public final k0 b() {
            ComponentActivity requireActivity = this.fragment.requireActivity();
            kotlin.u.c.k_2.d(requireActivity, "requireActivity()");
            k0 viewModelStore = requireActivity.getViewModelStore();
            kotlin.u.c.k_2.d(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }

        public PausedDateBottomSheetViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Uses the activity's default factory, so the view model is created the same way as elsewhere
     * in that activity.
     */
    public static final class PausedDateBottomSheetViewModelFactoryProvider extends kotlin.u.c.l_2<i0.b> implements kotlin.u.b.a<i0.b> {
        final Fragment fragment;

        @Override
        public final i0.b b() {
            ComponentActivity requireActivity = this.fragment.requireActivity();
            kotlin.u.c.k_2.d(requireActivity, "requireActivity()");
            return requireActivity.getDefaultViewModelProviderFactory();
        }

        public PausedDateBottomSheetViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    private final class DateViewHolder extends RecyclerView.d0 {
        private final PausedDateItemBinding binding;

        public final PausedDateItemBinding getBinding() {
            return this.binding;
        }

        public DateViewHolder(PausedDateItemBinding binding) {
            super(binding.B());
            kotlin.u.c.k_2.e(binding, "binding");
            this.binding = binding;
        }
    }

    private final class DatesAdapter extends RecyclerView.g_2<PausedDateBottomSheet.DateViewHolder> {
        private final List<TripPausedDays> datesList;

        @Override
        public PausedDateBottomSheet.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            kotlin.u.c.k_2.e(parent, "parent");
            PausedDateItemBinding inflate = PausedDateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            kotlin.u.c.k_2.d(inflate, "FragmentPausedDateBottom\u2026tInflater, parent, false)");
            return new DateViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(PausedDateBottomSheet.DateViewHolder holder, int position) {
            kotlin.u.c.k_2.e(holder, "holder");
            TripPausedDays pDay = (TripPausedDays)this.datesList.get(position);
            // A new formatter per bind. The output is the full weekday name in the device locale,
            // then day/month/year with two-digit day and month and a four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd/MM/yyyy", Locale.getDefault());
            TextView tvDate = holder.getBinding().dateText;
            kotlin.u.c.k_2.d(tvDate, "holder.binding.tvDate");
            tvDate.setText(dateFormat.format(pDay.getDepartureCancelled()));
        }

        @Override
        public int getItemCount() {
            return this.datesList.size();
        }

        public DatesAdapter(List<TripPausedDays> datesList) {
            super();
            kotlin.u.c.k_2.e(datesList, "datesList");
            this.datesList = datesList;
        }
    }
}
