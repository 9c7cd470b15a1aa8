package br.com.lorbelor.ui.trip.transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;

import br.com.lorbelor.databinding.AlternativeTransportItemBinding;
import br.com.lorbelor.network.models.response.transport.AlternativeTransportType;

import java.util.ArrayList;
import java.util.List;

import kotlin.u.c.k_2;

/**
 * Lists transport types as buttons and reports the tapped type to the click listener.
 */
public final class AlternativeTransportAdapter extends RecyclerView.g_2<AlternativeTransportAdapter.TransportViewHolder> {
    private final Context context;
    private final AlternativeTransportAdapter.OnTransportClickListener clickListener;
    private List<AlternativeTransportType> transports;

    @Override
    public int getItemCount() {
        return this.transports.size();
    }

    @Override
    public void onBindViewHolder(TransportViewHolder holder, int position) {
        k_2.e(holder, "holder");
        Button button = holder.getBinding().btnTransport;
        k_2.d(button, "holder.binding.btnTransport");
        // Button text comes from the type's string resource, resolved with the adapter's context
        // rather than the holder's.
        button.setText(this.context.getString(this.transports.get(position).stringRes()));
    }

    @Override
    public TransportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        k_2.e(parent, "parent");
        AlternativeTransportItemBinding binding = AlternativeTransportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        k_2.d(binding, "AlternativeTransportItem…tInflater, parent, false)");
        return new TransportViewHolder(binding);
    }

    public final void updateTransports(List<? extends AlternativeTransportType> transports) {
        k_2.e(transports, "transports");
        // The diff must be computed before the clear below, because the callback holds
        // this.transports itself as its old list.
        h_2.c diffResult = h_2.a(new AlternativeTransportAdapter.TransportDiffCallback(this.transports, transports));
        k_2.d(diffResult, "DiffUtil.calculateDiff(A….transports, transports))");
        // Contents are replaced in place, so the adapter keeps its own list and never stores the
        // caller's.
        this.transports.clear();
        this.transports.addAll(transports);
        diffResult.f(this);
    }

    public AlternativeTransportAdapter(Context context, AlternativeTransportAdapter.OnTransportClickListener clickListener) {
        super();
        k_2.e(context, "context");
        k_2.e(clickListener, "clickListener");
        this.context = context;
        this.clickListener = clickListener;
        // Starts empty, so getItemCount is 0 until updateTransports runs.
        this.transports = new ArrayList<>();
    }

    public interface OnTransportClickListener {
        void onTransportClick(AlternativeTransportType transportType);
    }

    public final class TransportDiffCallback extends h_2.b {
        private final List<AlternativeTransportType> newList;
        private final List<AlternativeTransportType> oldList;

        // Size of the new list.
        @Override
        public int d() {
            return this.newList.size();
        }

        // Size of the old list.
        @Override
        public int e() {
            return this.oldList.size();
        }

        // Both positions hold the same transport type.
        @Override
        public boolean a(int oldItemPosition, int newItemPosition) {
            return this.oldList.get(oldItemPosition) == this.newList.get(newItemPosition);
        }

        // Both positions hold transport types with the same ordinal.
        @Override
        public boolean b(int oldItemPosition, int newItemPosition) {
            return this.oldList.get(oldItemPosition).ordinal() == this.newList.get(newItemPosition).ordinal();
        }

        @SuppressWarnings("unchecked")
        public TransportDiffCallback(List<AlternativeTransportType> oldList, List<? extends AlternativeTransportType> newList) {
            super();
            k_2.e(oldList, "oldList");
            k_2.e(newList, "newList");
            this.oldList = oldList;
            // The cast is sound here because this list is only read through size and get, never
            // written.
            this.newList = (List<AlternativeTransportType>)newList;
        }
    }

    public final class TransportViewHolder extends RecyclerView.d0 implements View.OnClickListener {
        private final AlternativeTransportItemBinding binding;

        @Override
        public void onClick(View view) {
            // The type is looked up at tap time from the current position, not captured at bind
            // time.
            AlternativeTransportAdapter.this.clickListener.onTransportClick(AlternativeTransportAdapter.this.transports.get(this.getAdapterPosition()));
        }

        public final AlternativeTransportItemBinding getBinding() {
            return this.binding;
        }

        public TransportViewHolder(AlternativeTransportItemBinding binding) {
            super(binding.getRoot());
            k_2.e(binding, "binding");
            this.binding = binding;
            // One listener per holder, set once here rather than on every bind.
            this.binding.btnTransport.setOnClickListener(this);
        }
    }
}
