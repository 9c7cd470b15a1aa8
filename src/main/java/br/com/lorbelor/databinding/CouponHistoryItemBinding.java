/*
 * Holds the views of one coupon history row and the coupon that row shows. Callers create it
 * through the static inflate methods, which inflate the coupon_history_item layout and return a
 * binding that exposes the row's three text views as fields. The coupon is then supplied through
 * setCoupon, and the concrete subclass decides how its values reach those views.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.promotion.CouponResponse;

public abstract class CouponHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvValue;
    /**
     * The coupon currently bound to the row. It stays null until setCoupon is called and may be
     * set back to null.
     */
    @Bindable
    protected CouponResponse mCoupon;

    /**
     * Only the three text views are stored here. The binding component, the root and the
     * observed-field count go straight to ViewDataBinding.
     */
    protected CouponHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatTextView tvDate, AppCompatTextView tvTitle, AppCompatTextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
     * need not pass one. attachToRoot keeps LayoutInflater's meaning.
     */
    public static CouponHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the row layout with the given component and returns the binding typed for this
     * class.
     */
    @Deprecated
    public static CouponHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.coupon_history_item, root, attachToRoot, component);
    }

    /**
     * Accepts null, as the annotation allows.
     */
    public abstract void setCoupon(@Nullable CouponResponse coupon);

}
