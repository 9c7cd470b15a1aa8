/*
 * Shows a list of coupon responses in a RecyclerView, one data-bound row per item. updateCoupons
 * is the only way the items change. It diffs the current list against the new one with
 * CouponDiffCallback, replaces the adapter's own list, and then sends the computed inserts,
 * removals, moves and changes, so only the affected rows animate or rebind.
 */
package br.com.lorbelor.ui.coupon;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.databinding.CouponHistoryItemBinding;
import br.com.lorbelor.network.models.response.promotion.CouponResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
   /**
    * The adapter owns this list. Callers' items are copied into it, so later changes to a caller's
    * list reach the screen only through another updateCoupons call.
    */
   private final List<CouponResponse> coupons = new ArrayList<>();

   @Override
   public void onBindViewHolder(CouponViewHolder holder, int position) {
      holder.bind(this.coupons.get(position));
   }

   @Override
   public int getItemCount() {
      return this.coupons.size();
   }

   @Override
   public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToParent is false because the RecyclerView attaches each row itself.
      CouponHistoryItemBinding binding = CouponHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new CouponViewHolder(binding);
   }

   public final void updateCoupons(List<CouponResponse> coupons) {
      // The diff must run before clear(), because the callback's old list is this same ArrayList.
      // Clearing first would diff against an empty list. For old codes [A, B] and new codes [B,
      // C], A is removed, C is inserted and B is kept.
      DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CouponDiffCallback(this.coupons, coupons));
      this.coupons.clear();
      this.coupons.addAll(coupons);
      // This is sent after the list holds the new items, so the notify calls agree with
      // getItemCount.
      result.dispatchUpdatesTo(this);
   }

   private final class CouponDiffCallback extends DiffUtil.Callback {
      private final List<CouponResponse> oldList;
      private final List<CouponResponse> newList;

      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
         // Relies on CouponResponse.equals, made null-safe by areEqual. A kept item is rebound
         // only when this returns false.
         return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
      }

      // Coupons are identified by their code.
      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
         return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getCoupon().getCode(), this.newList.get(newItemPosition).getCoupon().getCode());
      }

      @Override
      public int getNewListSize() {
         return this.newList.size();
      }

      @Override
      public int getOldListSize() {
         return this.oldList.size();
      }

      public CouponDiffCallback(List<CouponResponse> oldList, List<CouponResponse> newList) {
         super();
         this.oldList = oldList;
         this.newList = newList;
      }
   }

   public final class CouponViewHolder extends RecyclerView.ViewHolder {
      private final CouponHistoryItemBinding binding;

      public final void bind(CouponResponse coupon) {
         this.binding.setCoupon(coupon);
         // Applies the binding now rather than on the next frame, so the row is measured with the
         // coupon's data already set.
         this.binding.executePendingBindings();
      }

      public CouponViewHolder(CouponHistoryItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
