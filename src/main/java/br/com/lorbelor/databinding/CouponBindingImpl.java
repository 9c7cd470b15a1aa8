/*
 * Binds a coupon history entry to a row layout. setCoupon stores the response and sets a dirty
 * bit. executeBindings later reads the coupon's code, description and expiration and pushes them
 * into three text views. Setters and the rebind pass share a dirty-flag word, guarded by
 * synchronizing on the binding. The constructor forces a full invalidation, so the first pass
 * writes every view even when the coupon is null.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.dialog.BindingAdapters;

public class CouponBindingImpl extends CouponHistoryItemBinding   {

    /**
     * No included layouts and no views found by id, so mapBindings collects only the views tagged
     * for binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRoot;

    public CouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: slot 0 is the root layout and slots 1 to 3 are the three text
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Binding tags are cleared once mapBindings has used them. setRootTag then links the root
        // view back to this binding.
        this.mRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just the full-rebind bit 0x2, so the
                // next pass rewrites all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCoupon(br.com.lorbelor.network.models.response.promotion.CouponResponse Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // Bit 0x1 marks the coupon as changed. requestRebind schedules executeBindings instead
            // of running it immediately.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter that runs during the pass sets
            // its bit again and gets another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String CouponDescription = null;
        java.lang.String CouponCode = null;
        br.com.lorbelor.network.models.response.promotion.Coupon CouponCoupon = null;
        java.util.Date coupon_expiration = null;
        br.com.lorbelor.network.models.response.promotion.CouponResponse coupon = this.mCoupon;

        // Mask 0x3 covers the coupon bit and the full-rebind bit. Example: after invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 0x2, so the views are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null coupon or null inner coupon leaves every value null. Those nulls are
                // still passed to the views rather than skipped.
                if (coupon != null) {
                    // read coupon.coupon
                    CouponCoupon = coupon.getCoupon();
                    // read coupon.expiration
                    coupon_expiration = coupon.getExpiration();
                }


                if (CouponCoupon != null) {
                    // read coupon.coupon.description
                    CouponDescription = CouponCoupon.getDescription();
                    // read coupon.coupon.code
                    CouponCode = CouponCoupon.getCode();
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvTitle shows the code, tvValue shows the formatted expiration date, and
            // tvDate shows the description.
            TextViewBindingAdapter.setText(this.tvTitle, CouponCode);
            BindingAdapters.setFormattedDate(this.tvValue, coupon_expiration);
            TextViewBindingAdapter.setText(this.tvDate, CouponDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than the coupon returns false so callers can tell the variable is not part
        // of this layout.
        if (br.com.lorbelor.BR.coupon == variableId) {
            setCoupon((br.com.lorbelor.network.models.response.promotion.CouponResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
