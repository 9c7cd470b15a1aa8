/*
 * Stand-in for com.yarolegovich:discrete-scrollview (not served on Maven Central), written from the
 * app's callers (dialog/ScrollTimePickerDialog). A horizontal RecyclerView whose items snap
 * to the centre. The current item is the one at the centre; listeners hear the scroll progress
 * between two items and each change of the current item, and the item transformer is applied to
 * every child on each layout and scroll.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    private final List<ScrollListener<ViewHolder>> scrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;
    private int currentItem = NO_POSITION;
    private boolean centerPending;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Lays out items with a plain horizontal LinearLayoutManager and a LinearSnapHelper. The
        // library instead uses a layout manager of its own, and its setLayoutManager throws rather
        // than accept another one. This stub does not override setLayoutManager, so a caller can
        // replace this manager. The orientation here is also fixed at horizontal, while the
        // library lets it be set.
        super(context, attrs, defStyleAttr);
        // Sized by its parent only: measuring by content would lay out every item of an endless adapter.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }
        });
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
                notifyScroll();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View center = snapHelper.findSnapView(getLayoutManager());
                    int position = center != null ? getChildAdapterPosition(center) : NO_POSITION;
                    if (position != NO_POSITION && position != currentItem) {
                        currentItem = position;
                        notifyCurrentItemChanged();
                    }
                }
            }
        });
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        centerPending = true;
        super.scrollToPosition(position);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (centerPending && getLayoutManager() != null) {
            View current = getLayoutManager().findViewByPosition(currentItem);
            if (current != null) {
                centerPending = false;
                int dx = (current.getLeft() + current.getRight()) / 2 - getWidth() / 2;
                if (dx != 0) {
                    scrollBy(dx, 0);
                }
                notifyCurrentItemChanged();
            }
        }
        applyItemTransformation();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!slideOnFling || Math.abs(velocityX) < slideOnFlingThreshold) {
            // One item per fling: on to the neighbour in the fling's direction.
            if (velocityX != 0 && currentItem != NO_POSITION) {
                smoothScrollToPosition(Math.max(0, currentItem + Integer.signum(velocityX)));
                return true;
            }
            return false;
        }
        return super.fling(velocityX, velocityY);
    }

    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    @SuppressWarnings("unchecked")
    public void addScrollListener(@NonNull ScrollListener<?> scrollListener) {
        scrollListeners.add((ScrollListener<ViewHolder>) scrollListener);
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.add((OnItemChangedListener<ViewHolder>) onItemChangedListener);
    }

    /** Distance of a child's centre from this view's centre, in child widths. */
    private float positionOf(View child) {
        float width = Math.max(1, child.getWidth());
        return ((child.getLeft() + child.getRight()) / 2f - getWidth() / 2f) / width;
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, positionOf(child))));
        }
    }

    private void notifyScroll() {
        if (scrollListeners.isEmpty() || getLayoutManager() == null || currentItem == NO_POSITION) {
            return;
        }
        View current = getLayoutManager().findViewByPosition(currentItem);
        if (current == null) {
            return;
        }
        // Negative while the current item moves left, i.e. the next one comes in from the right.
        float scrollPosition = Math.max(-1f, Math.min(1f, positionOf(current)));
        int newIndex = scrollPosition < 0 ? currentItem + 1 : currentItem - 1;
        View next = getLayoutManager().findViewByPosition(newIndex);
        ViewHolder currentHolder = getChildViewHolder(current);
        ViewHolder newHolder = next != null ? getChildViewHolder(next) : null;
        for (ScrollListener<ViewHolder> listener : scrollListeners) {
            listener.onScroll(scrollPosition, currentItem, newIndex, currentHolder, newHolder);
        }
    }

    private void notifyCurrentItemChanged() {
        View current = getLayoutManager() != null ? getLayoutManager().findViewByPosition(currentItem) : null;
        ViewHolder holder = current != null ? getChildViewHolder(current) : null;
        for (OnItemChangedListener<ViewHolder> listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(holder, currentItem);
        }
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
