/*
 * Abstract data-binding base for the coupons screen. It keeps three views from the inflated layout
 * as public final fields: the empty-state view, the group and the RecyclerView, so subclasses and
 * callers can reach them directly.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CouponsBinding extends ViewDataBinding {

    public final View emptyStateView;
    public final Group couponsGroup;
    public final RecyclerView couponsList;

    /**
     * The four AppCompatTextView arguments are accepted but stored nowhere; only the first three
     * views end up in fields.
     */
    protected CouponsBinding(Object _bindingComponent, View _root, int _localFieldCount, View couponsBinding, Group group, RecyclerView recyclerView,
                             AppCompatTextView tvCouponExpirationDate, AppCompatTextView tvCouponHistorySubtitle, AppCompatTextView tvCouponHistoryTitle,
                             AppCompatTextView tvCouponInfo) {
        super(_bindingComponent, _root, _localFieldCount);

        this.emptyStateView = couponsBinding;
        this.couponsGroup = group;
        this.couponsList = recyclerView;
    }
}
