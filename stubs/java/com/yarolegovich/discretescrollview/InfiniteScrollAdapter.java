/*
 * Stand-in for com.yarolegovich:discrete-scrollview (not served on Maven Central), written from the
 * app's callers (dialog/ScrollTimePickerDialog). Wraps an adapter so its items repeat
 * without end in both directions: adapter position CENTER shows item 0.
 */
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private DiscreteScrollView view;

    public InfiniteScrollAdapter(@NonNull RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(@NonNull RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
        // Any other RecyclerView is accepted and is never scrolled to CENTER. The library's
        // adapter throws when attached to a RecyclerView that is not a DiscreteScrollView.
        if (recyclerView instanceof DiscreteScrollView) {
            view = (DiscreteScrollView) recyclerView;
            if (isInfinite()) {
                view.scrollToPosition(CENTER);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        view = null;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }

    public int getRealItemCount() {
        return wrapped.getItemCount();
    }

    public int getRealPosition(int position) {
        return isInfinite() ? Math.floorMod(position - CENTER, getRealItemCount()) : position;
    }

    public int getRealCurrentPosition() {
        return getRealPosition(currentPosition());
    }

    /** The adapter position nearest the current one that shows the given item. */
    public int getClosestPosition(int position) {
        if (position < 0 || position >= getRealItemCount()) {
            throw new IndexOutOfBoundsException("position " + position + " of " + getRealItemCount() + " items");
        }
        if (!isInfinite()) {
            return position;
        }
        int current = currentPosition();
        return current + (position - getRealPosition(current));
    }

    private int currentPosition() {
        return view != null && view.getCurrentItem() != RecyclerView.NO_POSITION ? view.getCurrentItem() : CENTER;
    }

    private boolean isInfinite() {
        return wrapped.getItemCount() > 1;
    }
}
