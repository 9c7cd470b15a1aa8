/*
 * RecyclerView adapter that lists tracker passengers. Each row is a data-bound
 * TrackerPassengerItemBinding whose tracker variable is set to one TrackerModel, and its title
 * view shows the row's 1-based ordinal. setPassengers replaces the backing list's contents in
 * place and redraws every row.
 */
package br.com.lorbelor.ui.tracker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.databinding.TrackerPassengerItemBinding;
import br.com.lorbelor.network.models.TrackerModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerPassengerAdapter extends RecyclerView.Adapter<TrackerPassengerAdapter.PassengerViewHolder> {
    /**
     * Held by reference and changed by setPassengers, so a list handed to the constructor must be
     * mutable, and changes made to it show up here.
     */
    private final List<TrackerModel> passengers;

    public void onBindViewHolder(PassengerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binds and flushes the data first, so the ordinal set next is what the title view finally
        // shows.
        holder.bind(this.passengers.get(position));
        TextView positionView = holder.getBinding().title;
        Intrinsics.checkNotNullExpressionValue(positionView, "holder.binding.ivPassengerPosition");
        // 1-based ordinal position, e.g. "1º"
        positionView.setText((position + 1) + "º");
    }

    public int getItemCount() {
        return this.passengers.size();
    }

    public TrackerPassengerAdapter.PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view itself.
        TrackerPassengerItemBinding binding = TrackerPassengerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "TrackerPassengerItemBind…tInflater, parent, false)");
        return new TrackerPassengerAdapter.PassengerViewHolder(binding);
    }

    public final void setPassengers(List<TrackerModel> passengers) {
        Intrinsics.checkNotNullParameter(passengers, "passengers");
        // Clears and copies into the same list instead of swapping references, so the list given
        // at construction stays the backing store.
        this.passengers.clear();
        this.passengers.addAll(passengers);
        // No position information is given, so RecyclerView rebinds all visible rows.
        this.notifyDataSetChanged();
    }

    public TrackerPassengerAdapter(List<TrackerModel> passengers) {
        super();
        this.passengers = passengers;
    }

    // Starts with an empty list when bit 0 of mask is set.
    public TrackerPassengerAdapter(List passengers, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : passengers);
    }

    public TrackerPassengerAdapter() {
        // Mask 1 selects the empty-list branch, so the null argument is never stored.
        this(null, 1, null);
    }

    public final class PassengerViewHolder extends RecyclerView.ViewHolder {
        private final TrackerPassengerItemBinding binding;

        public final TrackerPassengerItemBinding getBinding() {
            return this.binding;
        }

        public final void bind(TrackerModel passenger) {
            Intrinsics.checkNotNullParameter(passenger, "passenger");
            this.binding.setTracker(passenger);
            this.binding.executePendingBindings();
        }

        public PassengerViewHolder(TrackerPassengerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
