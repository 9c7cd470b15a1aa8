/*
 * Fills a payment method row from a PaymentMethodResponse. setPaymentMethod sets bit 0x1 and
 * invalidateAll sets 0x2. When either bit is set, executeBindings takes and clears them and
 * recomputes every value from the current response: the star drawable, the visibility of the two
 * status layouts and the two card texts. Nothing is observed, so changing fields inside the same
 * response object shows nothing until a response is set again or the binding is invalidated.
 */
package br.com.lorbelor.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.paymentmethod.CreditCardData;
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse;
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodStatus;

public class PaymentMethodItemBindingImpl extends PaymentMethodItemBinding {

    /**
     * The layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        // Indices 6 and 7, the card icon and the delete button, are found by id. Indices 0 to 5
        // are found by tag.
        sViewsWithIds.put(R.id.iv_card_icon, 6);
        sViewsWithIds.put(R.id.btn_delete_payment_method, 7);
    }

    @NonNull
    private final CardView mboundView0;
    /**
     * All bits start set. The constructor's call to invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public PaymentMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PaymentMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0,
                (AppCompatImageButton) bindings[7],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[1],
                (LinearLayoutCompat) bindings[4],
                (LinearLayoutCompat) bindings[5],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]
        );
        // Clearing the lookup tags leaves each view's tag free for other use.
        this.ivCardFlag.setTag(null);
        this.llDefaultBadge.setTag(null);
        this.llPaymentMethodStatus.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExpiringDate.setTag(null);
        this.tvHiddenNumbers.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit and is part of the 0x3 mask.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the row registers no observables.
        return false;
    }

    @Override
    public void setPaymentMethod(@Nullable PaymentMethodResponse PaymentMethod) {
        this.mPaymentMethod = PaymentMethod;
        synchronized (this) {
            // 0x1 hits the 0x3 mask, so the whole row is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a change during the pass schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentMethodStatus paymentMethodStatus = null;
        CreditCardData paymentMethodCreditCardData = null;
        int llDefaultBadgeAndroidVISIBLEViewGONE = 0;
        int llPaymentMethodStatusAndroidVISIBLEViewGONE = 0;
        PaymentMethodResponse paymentMethod = mPaymentMethod;
        String paymentMethodCreditCardDataGetDisplayNumber = null;
        Drawable ivCardFlagDrawable = null;
        boolean paymentMethodStatusINVALID = false;
        boolean PaymentMethodStatusPENDING = false;
        String paymentMethodCreditCardDataGetHolderName = null;
        boolean paymentMethodSetAsDefault = false;

        // Either bit recomputes all values. With a null response, status and card data stay null
        // and setAsDefault stays false. Both layouts are then GONE, ic_star_border is used and
        // both texts receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (paymentMethod != null) {
                // read paymentMethod.status
                paymentMethodStatus = paymentMethod.getStatus();
                // read paymentMethod.creditCardData
                paymentMethodCreditCardData = paymentMethod.getCreditCardData();
                // read paymentMethod.setAsDefault
                paymentMethodSetAsDefault = paymentMethod.getSetAsDefault();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (paymentMethodSetAsDefault) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read paymentMethod.status == PaymentMethodStatus.INVALID
            paymentMethodStatusINVALID = (paymentMethodStatus == PaymentMethodStatus.INVALID);
            // read paymentMethod.status == PaymentMethodStatus.PENDING
            PaymentMethodStatusPENDING = (paymentMethodStatus == PaymentMethodStatus.PENDING);

            // read paymentMethod.setAsDefault ? ic_star : ic_star_border
            Context ivCardFlagContext = ivCardFlag.getContext();
            // The drawable is resolved from the image view's own context on every pass: ic_star
            // when setAsDefault is true, and ic_star_border otherwise.
            ivCardFlagDrawable = AppCompatResources.getDrawable(ivCardFlagContext,
                    paymentMethodSetAsDefault ? R.drawable.ic_star : R.drawable.ic_star_border);
            if((dirtyFlags & 0x3L) != 0) {
                if(paymentMethodStatusINVALID) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(PaymentMethodStatusPENDING) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Both text values stay null when the response has no credit card data.
            if (paymentMethodCreditCardData != null) {
                // read paymentMethod.creditCardData.getDisplayNumber
                paymentMethodCreditCardDataGetDisplayNumber = paymentMethodCreditCardData.getDisplayNumber();
                // read paymentMethod.creditCardData.getHolderName
                paymentMethodCreditCardDataGetHolderName = paymentMethodCreditCardData.getHolderName();
            }

            // read paymentMethod.status == PaymentMethodStatus.INVALID ? View.VISIBLE : View.GONE
            llDefaultBadgeAndroidVISIBLEViewGONE = ((paymentMethodStatusINVALID) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read paymentMethod.status == PaymentMethodStatus.PENDING ? View.VISIBLE : View.GONE
            llPaymentMethodStatusAndroidVISIBLEViewGONE = ((PaymentMethodStatusPENDING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Enum constants are compared with ==. For example, INVALID shows llDefaultBadge and hides
        // llPaymentMethodStatus, PENDING does the reverse, and any other status, null included,
        // hides both.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCardFlag, ivCardFlagDrawable);
            this.llDefaultBadge.setVisibility(llDefaultBadgeAndroidVISIBLEViewGONE);
            this.llPaymentMethodStatus.setVisibility(llPaymentMethodStatusAndroidVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiringDate, paymentMethodCreditCardDataGetHolderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHiddenNumbers, paymentMethodCreditCardDataGetDisplayNumber);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the paymentMethod id is accepted. Any other id returns false.
        if (br.com.lorbelor.BR.paymentMethod == variableId) {
            setPaymentMethod((PaymentMethodResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
