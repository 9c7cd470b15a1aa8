/*
 * Shows paged account history entries as statement rows. The paging list feeds items in and the
 * diff callback decides which rows changed. onCreateViewHolder inflates one binding per row, and
 * onBindViewHolder fills in the date, hour, description, formatted value, value colour and type
 * icon from each entry. The Context given to the constructor is used for all formatting, strings
 * and colours.
 */
package br.com.lorbelor.ui.payment.statement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.StatementItemBinding;
import br.com.lorbelor.extension.DateExtensionsKt;
import br.com.lorbelor.extension.DoubleExtensionsKt;
import br.com.lorbelor.network.models.response.account.History;
import br.com.lorbelor.network.models.response.account.HistoryTypeKt;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentStatementAdapter extends PagedListAdapter<History, PaymentStatementAdapter.StatementViewHolder> {
   /**
    * Drives diffing between pages: the same id means the same row, and equal entries mean the row
    * needs no rebind.
    */
   private static final DiffUtil.ItemCallback<History> DIFF_CALLBACK = new DiffUtil.ItemCallback<History>() {
      @Override
      public boolean areItemsTheSame(History oldConcert, History newConcert) {
         Intrinsics.checkNotNullParameter(oldConcert, "oldConcert");
         Intrinsics.checkNotNullParameter(newConcert, "newConcert");
         return oldConcert.getId() == newConcert.getId();
      }

      @Override
      public boolean areContentsTheSame(History oldConcert, History newConcert) {
         Intrinsics.checkNotNullParameter(oldConcert, "oldConcert");
         Intrinsics.checkNotNullParameter(newConcert, "newConcert");
         // Intrinsics.areEqual compares with equals and also accepts nulls, so content equality
         // follows History's own equals.
         return Intrinsics.areEqual(oldConcert, newConcert);
      }
   };
   private final Context context;

   @Override
   public void onBindViewHolder(StatementViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // getItem returns null for placeholder positions; in that case nothing is bound and the
      // holder keeps what it showed before.
      History item = this.getItem(position);
      if (item != null) {
         History history = item;
         // The date and the hour both come from the same createdAt value, formatted separately
         // with the adapter's context.
         String text = DateExtensionsKt.parseDate(item.getCreatedAt(), this.context);
         TextView view = holder.getBinding().date;
         Intrinsics.checkNotNullExpressionValue(view, "holder.binding.tvDate");
         view.setText(text);
         text = DateExtensionsKt.parseHour(history.getCreatedAt(), this.context);
         view = holder.getBinding().hour;
         Intrinsics.checkNotNullExpressionValue(view, "holder.binding.tvHour");
         view.setText(text);
         String description = history.getDescription();
         view = holder.getBinding().description;
         Intrinsics.checkNotNullExpressionValue(view, "holder.binding.tvDescription");
         view.setText(description);
         // The price string is inserted into the balance_formatted resource, so the surrounding
         // text comes from resources.
         text = this.context.getString(R.string.balance_formatted, DoubleExtensionsKt.toPriceString(history.getValue()));
         view = holder.getBinding().value;
         Intrinsics.checkNotNullExpressionValue(view, "holder.binding.tvValue");
         view.setText(text);
         // Only strictly negative values get the reject colour, and zero or positive values get
         // accept: -15.0 is shown in reject and 0.0 in accept. Both branches set a colour, so a
         // recycled holder never keeps the previous row's colour.
         if (history.getValue() < (double)0.0F) {
            holder.getBinding().value.setTextColor(ContextCompat.getColor(this.context, R.color.reject));
         } else {
            holder.getBinding().value.setTextColor(ContextCompat.getColor(this.context, R.color.accept));
         }

         // The icon resource is looked up from the entry's type.
         holder.getBinding().icon.setImageResource(HistoryTypeKt.getResource(history.getType()));
      }

   }

   @Override
   public StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToParent is false because RecyclerView adds the row view itself.
      StatementItemBinding binding = StatementItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "StatementItemBinding.inf…tInflater, parent, false)");
      return new StatementViewHolder(binding);
   }

   /**
    * The context must not be null; it is kept for the adapter's whole lifetime for formatting and
    * resource lookups.
    */
   public PaymentStatementAdapter(Context context) {
      super(DIFF_CALLBACK);
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   /**
    * Non-static inner class that holds one row's binding; the binding's root is the view that
    * RecyclerView recycles.
    */
   public final class StatementViewHolder extends RecyclerView.ViewHolder {
      private final StatementItemBinding binding;

      public final StatementItemBinding getBinding() {
         return this.binding;
      }

      public StatementViewHolder(StatementItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }
   }
}
