/*
 * Binds a CouponViewModel to the coupon screen. The user's coupon, a LiveData, is shown in a text
 * view; the coupon code, an ObservableField, is bound both ways to the input; and the validate
 * button calls validateCoupon. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates just the views those bits cover. Typed edits flow back to the model through
 * couponCodeInverseBindingListener, which the first full pass attaches.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.coupon.CouponViewModel;
import br.com.lorbelor.ui.listener.ClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentCouponBinding extends CouponBinding implements ClickListener.ItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These nine views have no binding expressions and are found by id. Each number is the
        // view's slot in the 13-entry array from mapBindings; slots 0 to 3 hold the tagged root,
        // input, validate button and coupon text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coupon_title_1, 4);
        sViewsWithIds.put(R.id.tv_coupon_subtitle_1, 5);
        sViewsWithIds.put(R.id.til_insert_coupon, 6);
        sViewsWithIds.put(R.id.btn_coupon_history, 7);
        sViewsWithIds.put(R.id.tv_coupon_title_2, 8);
        sViewsWithIds.put(R.id.tv_coupon_subtitle_2, 9);
        sViewsWithIds.put(R.id.btn_how_coupon_work, 10);
        sViewsWithIds.put(R.id.btn_share_coupon, 11);
        sViewsWithIds.put(R.id.buttons_barrier, 12);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final View.OnClickListener validateCouponListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener couponCodeInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.couponCode
            String callbackArg_0 = TextViewBindingAdapter.getTextString(couponCodeInput);
            CouponViewModel viewModel = FragmentCouponBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCouponCode = viewModel.getCouponCode();
                if (viewModelCouponCode != null) {
                    viewModelCouponCode.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bit 0x1 marks the user coupon LiveData, 0x2 the couponCode field, 0x4 a new view model and
     * 0x8 a full rebind. The initial -1 marks every bit pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed fields: slot 0 for the user coupon LiveData and slot 1 for the
        // couponCode field.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[10]
            , (AppCompatImageButton) bindings[11]
            , (MaterialButton) bindings[2]
            , (Barrier) bindings[12]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[8]
            );
        this.btnValidateCoupon.setTag(null);
        this.couponCodeInput.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userCouponText.setTag(null);
        setRootTag(root);
        // listeners
        this.validateCouponListener = new ClickListener(this, 1);
        // Sets bit 0x8 so the first pass attaches the listeners and fills both texts.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Called when an observed field reports a change. localFieldId is the slot given to
     * updateLiveDataRegistration or updateRegistration, and a true return tells the base class to
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserCouponCodeChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onCouponCodeInputChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onUserCouponCodeChanged(LiveData<String> UserCouponCode, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 0x1; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCouponCodeInputChanged(ObservableField<String> CouponCodeInput, int fieldId) {
        // Follows the same rule as above, marking bit 0x2 for the couponCode field.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CouponViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View view) {
        CouponViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.validateCoupon();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so changes that arrive during the pass set new
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userCouponCode = null;
        CouponViewModel viewModel = this.viewModel;
        String couponCodeInputGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers bits 0x1, 0x4 and 0x8: a LiveData change, a new model or a full rebind.
            // Registering the current model's LiveData again keeps it observed.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelUserCouponCode = viewModel != null ? viewModel.getUserCoupon() : null;
                updateLiveDataRegistration(0, viewModelUserCouponCode);
                userCouponCode = viewModelUserCouponCode != null ? viewModelUserCouponCode.getValue() : null;
            }
            // 0xe covers bits 0x2, 0x4 and 0x8, so a change to the coupon code alone refreshes
            // only the input, not the coupon text.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelCouponCode = viewModel != null ? viewModel.getCouponCode() : null;
                updateRegistration(1, viewModelCouponCode);
                couponCodeInputGet = viewModelCouponCode != null ? viewModelCouponCode.get() : null;
            }
        }
        // Only a full rebind attaches the click listener and text watcher, so setting a new model
        // does not register them again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnValidateCoupon.setOnClickListener(validateCouponListener);
            TextViewBindingAdapter.setTextWatcher(this.couponCodeInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    couponCodeInverseBindingListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.couponCodeInput, couponCodeInputGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.userCouponText, userCouponCode);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((CouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
