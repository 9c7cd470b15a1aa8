/*
 * Tells RecyclerView's DiffUtil how an old list of trips and a new one differ. An item keeps its
 * identity while its id is unchanged, and it needs a rebind only when the whole TripResponse is
 * unequal. Both lists are held by reference and must stay unchanged while the diff runs.
 */
package br.com.lorbelor.ui.schedule;

import androidx.recyclerview.widget.DiffUtil;

import br.com.lorbelor.network.models.response.trip.TripResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDiffCallback extends DiffUtil.Callback {
    private final List<TripResponse> newList;
    private final List<TripResponse> oldList;

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares ids with ==, so an item keeps its identity when any other field changes. For
        // example, id 7 at old index 0 and id 7 at new index 3 are treated as a move.
        return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Relies on TripResponse.equals. Intrinsics.areEqual also treats two null entries as
        // equal.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    public ScheduleDiffCallback(List<TripResponse> oldList, List<TripResponse> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }
}
