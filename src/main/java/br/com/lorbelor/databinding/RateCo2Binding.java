/*
 * Binds a scrolling layout to the RideReviewBinding superclass: a CO2 card, a rating card with two
 * star bars, a report field and an expired-state block, plus a back button. The layout has no
 * variables and no observed fields, so the binding logic reduces to one dirty flag. The
 * constructor maps 31 views, passes 30 of them to the superclass and keeps the root scroll view.
 * invalidateAll then sets the flag and requests a rebind, and executeBindings clears the flag
 * without changing any view. hasPendingBindings reports whether the flag is still set.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RateCo2Binding extends RideReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set); after construction it only moves between 1 (pending) and 0
     * (bound).
     */
    private long dirtyFlags = -1;
    private final NestedScrollView rootScrollView;

    static {
        sIncludes = null;
        // The ids fill slots 1 to 30; slot 0 is the root NestedScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_title, 1);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_subtitle, 2);
        sViewsWithIds.put(br.com.lorbelor.R.id.cv_co2, 3);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_co2_title, 4);
        sViewsWithIds.put(br.com.lorbelor.R.id.ib_co2_arrow, 5);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_co2_description, 6);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_co2_value, 7);
        sViewsWithIds.put(br.com.lorbelor.R.id.btn_co2_more, 8);
        sViewsWithIds.put(br.com.lorbelor.R.id.btn_co2_share, 9);
        sViewsWithIds.put(br.com.lorbelor.R.id.group_co2_value, 10);
        sViewsWithIds.put(br.com.lorbelor.R.id.group_co2_share, 11);
        sViewsWithIds.put(br.com.lorbelor.R.id.cv_rate, 12);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_rate_title, 13);
        sViewsWithIds.put(br.com.lorbelor.R.id.ib_rate_arrow, 14);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_rate_expired_title, 15);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_rate_expired_subtitle, 16);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_rate_drive_title, 17);
        sViewsWithIds.put(br.com.lorbelor.R.id.iv_rate_drive, 18);
        sViewsWithIds.put(br.com.lorbelor.R.id.rb_rate_drive_star, 19);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_rate_trip_title, 20);
        sViewsWithIds.put(br.com.lorbelor.R.id.iv_rate_trip, 21);
        sViewsWithIds.put(br.com.lorbelor.R.id.rb_rate_trip_star, 22);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_rate_report_title, 23);
        sViewsWithIds.put(br.com.lorbelor.R.id.til_rate_report, 24);
        sViewsWithIds.put(br.com.lorbelor.R.id.et_rate_report, 25);
        sViewsWithIds.put(br.com.lorbelor.R.id.btn_rate_report, 26);
        sViewsWithIds.put(br.com.lorbelor.R.id.group_rate, 27);
        sViewsWithIds.put(br.com.lorbelor.R.id.group_rate_report, 28);
        sViewsWithIds.put(br.com.lorbelor.R.id.group_rate_expired, 29);
        sViewsWithIds.put(br.com.lorbelor.R.id.btn_back, 30);
    }

    public RateCo2Binding(DataBindingComponent bindingComponent, View view) {
        // The size 31 is the root plus 30 mapped views, and must be at least one more than the
        // highest index in sViewsWithIds, otherwise the constructor's array reads would go out of
        // range.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private RateCo2Binding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order is set by the superclass constructor, not by slot number. The back
        // button (slot 30) comes first, then the CO2 more (8) and share (9) buttons and the report
        // button (26); the two title text views (2, then 1) come last. Each slot is cast to its
        // widget type, so a view whose type changes in the layout fails here with
        // ClassCastException.
        super(bindingComponent, view, 0, (MaterialButton) bindings[30], (MaterialButton) bindings[8], (MaterialButton) bindings[9], (MaterialButton) bindings[26], (MaterialCardView) bindings[3], (MaterialCardView) bindings[12], (TextInputEditText) bindings[25], (Group) bindings[11], (Group) bindings[10], (Group) bindings[27], (Group) bindings[29], (Group) bindings[28], (AppCompatImageButton) bindings[5], (AppCompatImageButton) bindings[14], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[21], (MaterialRatingBar) bindings[19], (MaterialRatingBar) bindings[22], (TextInputLayout) bindings[24], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[20], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // setRootTag stores this binding on the root view.
        setRootTag(view);
        // Sets the flag so the first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flag, and again
            // after each invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are registered (count 0), so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
