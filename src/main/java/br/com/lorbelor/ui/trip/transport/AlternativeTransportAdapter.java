/*
 * Shows alternative transport types as buttons in a RecyclerView and reports which one the user
 * taps. The adapter owns a mutable list that starts empty. updateTransports diffs that list
 * against a new one, replaces its contents and dispatches the change set. Each view holder labels
 * its button from the item's string resource at bind time. On click, it looks up the item at its
 * current adapter position and passes it to the shared OnTransportClickListener.
 */
package br.com.lorbelor.ui.trip.transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import br.com.lorbelor.databinding.AlternativeTransportItemBinding;
import br.com.lorbelor.network.models.response.transport.AlternativeTransportType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlternativeTransportAdapter extends RecyclerView.Adapter<AlternativeTransportAdapter.TransportViewHolder> {
    private final Context context;
    private final AlternativeTransportAdapter.OnTransportClickListener clickListener;
    /**
     * Created once in the constructor and afterwards only mutated in place; the diff callback
     * reads this same list object as its old list.
     */
    private List<AlternativeTransportType> transports;

    @Override
    public int getItemCount() {
        return this.transports.size();
    }

    @Override
    public void onBindViewHolder(TransportViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Button button = holder.getBinding().btnTransport;
        Intrinsics.checkNotNullExpressionValue(button, "holder.binding.btnTransport");
        // The label is resolved through the adapter's context from the string resource id returned
        // by stringRes().
        button.setText(this.context.getString(this.transports.get(position).stringRes()));
    }

    @Override
    public TransportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AlternativeTransportItemBinding binding = AlternativeTransportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "AlternativeTransportItem…tInflater, parent, false)");
        return new TransportViewHolder(binding);
    }

    public final void updateTransports(List<? extends AlternativeTransportType> transports) {
        Intrinsics.checkNotNullParameter(transports, "transports");
        // The diff is computed before clear() because the callback holds this.transports itself as
        // its old list; clearing first would make it compare against an empty list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AlternativeTransportAdapter.TransportDiffCallback(this.transports, transports));
        Intrinsics.checkNotNullExpressionValue(diffResult, "DiffUtil.calculateDiff(A….transports, transports))");
        this.transports.clear();
        this.transports.addAll(transports);
        // Dispatching after the list holds the new items lets RecyclerView rebind the affected
        // rows against the updated contents.
        diffResult.dispatchUpdatesTo(this);
    }

    public AlternativeTransportAdapter(Context context, AlternativeTransportAdapter.OnTransportClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.context = context;
        this.clickListener = clickListener;
        this.transports = new ArrayList<>();
    }

    public interface OnTransportClickListener {
        void onTransportClick(AlternativeTransportType transportType);
    }

    public final class TransportDiffCallback extends DiffUtil.Callback {
        private final List<AlternativeTransportType> newList;
        private final List<AlternativeTransportType> oldList;

        // Size of the new list.
        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        // Size of the old list.
        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        // Both positions hold the same transport type.
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents count as unchanged only when the two references are identical.
            return this.oldList.get(oldItemPosition) == this.newList.get(newItemPosition);
        }

        // Both positions hold transport types with the same ordinal.
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items are matched by ordinal, so two types with equal ordinals are treated as the
            // same row.
            return this.oldList.get(oldItemPosition).ordinal() == this.newList.get(newItemPosition).ordinal();
        }

        @SuppressWarnings("unchecked")
        public TransportDiffCallback(List<AlternativeTransportType> oldList, List<? extends AlternativeTransportType> newList) {
            super();
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldList = oldList;
            this.newList = (List<AlternativeTransportType>)newList;
        }
    }

    public final class TransportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AlternativeTransportItemBinding binding;

        @Override
        public void onClick(View view) {
            // The position is read at click time rather than stored at bind time, so a click after
            // the list changes still maps to the current item.
            int position = this.getAdapterPosition();
            // NO_POSITION (-1) is returned when the holder has no current adapter position;
            // returning here keeps get from being called with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            AlternativeTransportAdapter.this.clickListener.onTransportClick(AlternativeTransportAdapter.this.transports.get(position));
        }

        public final AlternativeTransportItemBinding getBinding() {
            return this.binding;
        }

        public TransportViewHolder(AlternativeTransportItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The listener is attached once per holder here rather than in onBindViewHolder,
            // because onClick resolves its item on its own.
            this.binding.btnTransport.setOnClickListener(this);
        }
    }
}
