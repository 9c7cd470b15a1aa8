/*
 * Shows the coupon history fed by CouponViewModel through LiveData. onViewCreated first builds the
 * RecyclerView and its CouponAdapter, then registers three observers. The coupon list observer
 * switches between the list group and the empty state and diffs new items into the adapter. Errors
 * show a short Snackbar, and the loading flag shows or hides progress. The view model comes from a
 * lazy delegate bound to this fragment's own ViewModelStore, using the default factory that the
 * Hilt base class supplies.
 */
package br.com.lorbelor.ui.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.CouponsBinding;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.promotion.CouponResponse;
import br.com.lorbelor.event.EventObserver;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CouponHistoryFragment extends HiltCouponHistoryFragmentBase<CouponsBinding> {
   /**
    * May be null; clearCachedViews checks for that before clearing it.
    */
   private HashMap viewCache;
   /**
    * Set in setupRecyclerView and read through getCouponAdapter, which throws while this is still
    * null.
    */
   private CouponAdapter couponAdapter;
   /**
    * Resolves the CouponViewModel on the first getValue and returns that same instance afterwards.
    */
   private final Lazy viewModelDelegate;

   @Override
   public int getLayoutId() {
      return R.layout.fragment_coupon_history;
   }

   /**
    * Silences the WrongConstant check on the bare orientation literals below. The value 1 is
    * VERTICAL for both LinearLayoutManager and DividerItemDecoration.
    */
   @SuppressLint({"WrongConstant"})
   private final void setupRecyclerView() {
      // A new adapter is made each time the view is created, so rows from a destroyed view are not
      // kept. The observer refills it from the latest LiveData value.
      this.couponAdapter = new CouponAdapter();
      RecyclerView recyclerView = ((CouponsBinding) this.getViewBinding()).couponsList;
      recyclerView.setAdapter(this.couponAdapter);
      ((CouponsBinding) this.getViewBinding()).couponsList.setHasFixedSize(true);
      recyclerView = ((CouponsBinding) this.getViewBinding()).couponsList;
      // Vertical and not reversed, so rows run from top to bottom.
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
      DividerItemDecoration divider = new DividerItemDecoration(this.requireContext(), 1);
      ((CouponsBinding) this.getViewBinding()).couponsList.addItemDecoration(divider);
   }

   private final void observeViewModel() {
      // Tying the observers to the view lifecycle stops them once the view is destroyed, so they
      // never touch a stale binding. A re-created view receives the latest value again when it
      // registers.
      this.getViewModel().getCouponHistoryState().observe(this.getViewLifecycleOwner(), new Observer<List<CouponResponse>>() {
         @Override
         public final void onChanged(List<CouponResponse> response) {
            if (!response.isEmpty()) {
               CouponHistoryFragment.showCoupons(CouponHistoryFragment.this);
               CouponHistoryFragment.getCouponAdapter(CouponHistoryFragment.this).updateCoupons(response);
            } else {
               CouponHistoryFragment.showEmptyState(CouponHistoryFragment.this);
            }
         }
      });
      this.getViewModel().getErrorEvent().observe(this.getViewLifecycleOwner(), new EventObserver<>(new Function1<ErrorResponse, Unit>() {
         @Override
         public Unit invoke(ErrorResponse error) {
            this.showError(error);
            return Unit.INSTANCE;
         }

         public final void showError(ErrorResponse error) {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(CouponHistoryFragment.getViewBinding(CouponHistoryFragment.this).getRoot(), error.getMessage(), -1).show();
            // The empty state replaces the list only when nothing has been loaded. If coupons are
            // already shown, the error leaves them visible.
            if (CouponHistoryFragment.getCouponAdapter(CouponHistoryFragment.this).getItemCount() == 0) {
               CouponHistoryFragment.showEmptyState(CouponHistoryFragment.this);
            }
         }
      }));
      this.getViewModel().getLoading().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean show) {
            if (show) {
               CouponHistoryFragment.showLoading(CouponHistoryFragment.this);
            } else {
               CouponHistoryFragment.hideLoading(CouponHistoryFragment.this);
            }
         }
      });
   }

   private final void showEmptyStateView() {
      Group group = ((CouponsBinding) this.getViewBinding()).couponsGroup;
      // The coupon group and the empty state are always set
      // to opposite visibility.
      group.setVisibility(View.GONE);
      View emptyState = ((CouponsBinding) this.getViewBinding()).emptyStateView;
      emptyState.setVisibility(View.VISIBLE);
   }

   private final void showCouponsView() {
      Group group = ((CouponsBinding) this.getViewBinding()).couponsGroup;
      group.setVisibility(View.VISIBLE);
      View emptyState = ((CouponsBinding) this.getViewBinding()).emptyStateView;
      emptyState.setVisibility(View.GONE);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Must come before observeViewModel, because the observers reach the adapter through
      // getCouponAdapter, which throws while couponAdapter is null.
      this.setupRecyclerView();
      this.observeViewModel();
   }

   private final CouponViewModel getViewModel() {
      // The first call creates the view model or fetches the existing one, so it must run while
      // the fragment is attached.
      return (CouponViewModel) this.viewModelDelegate.getValue();
   }

   @Override
   public void clearCachedViews() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after the base class has torn down the view.
      this.clearCachedViews();
   }

   public CouponHistoryFragment() {
      // The owner producer returns this fragment, so the view model lives in the fragment's own
      // store: it survives configuration changes but not the fragment's removal. Passing null as
      // the factory producer makes the lazy use getDefaultViewModelProviderFactory, which the Hilt
      // base overrides.
      FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
      this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CouponViewModel.class), new ViewModelStoreSupplier(fragmentSupplier), null);
   }

   // Static accessors used by the observers registered in observeViewModel().
   public static final CouponAdapter getCouponAdapter(CouponHistoryFragment fragment) {
      CouponAdapter adapter = fragment.couponAdapter;
      if (adapter == null) {
         // Throws UninitializedPropertyAccessException naming couponAdapter, so the return below
         // is reached only with a non-null adapter.
         Intrinsics.throwUninitializedPropertyAccessException("couponAdapter");
      }

      return adapter;
   }

   public static final CouponsBinding getViewBinding(CouponHistoryFragment fragment) {
      return (CouponsBinding) fragment.getViewBinding();
   }

   public static final void hideLoading(CouponHistoryFragment fragment) {
      fragment.hideProgress();
   }

   public static final void showEmptyState(CouponHistoryFragment fragment) {
      fragment.showEmptyStateView();
   }

   public static final void showCoupons(CouponHistoryFragment fragment) {
      fragment.showCouponsView();
   }

   public static final void showLoading(CouponHistoryFragment fragment) {
      fragment.showProgress();
   }
}
