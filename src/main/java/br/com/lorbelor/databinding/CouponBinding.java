/*
 * Exposes the coupon screen's views as public fields and holds the CouponViewModel they display,
 * for a subclass that supplies the view references and implements setViewModel. The subclass
 * passes every view from its inflated layout to the constructor, which keeps the ones callers
 * reach directly.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.coupon.CouponViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CouponBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnCouponHistory;
    @NonNull
    public final MaterialButton btnHowCouponWork;
    @NonNull
    public final AppCompatImageButton btnShareCoupon;
    @NonNull
    public final MaterialButton btnValidateCoupon;
    @NonNull
    public final TextInputEditText couponCodeInput;
    @NonNull
    public final AppCompatTextView userCouponText;
    /**
     * The last view model passed to setViewModel. It may be null, and subclasses read it each time
     * they bind or handle a click.
     */
    protected CouponViewModel viewModel;

    /**
     * _localFieldCount is handed unchanged to the base class, which uses it to size its table of
     * observed fields.
     */
    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnCouponHistory
        , MaterialButton btnHowCouponWork
        , AppCompatImageButton btnShareCoupon
        , MaterialButton btnValidateCoupon
        , Barrier buttonsBarrier
        , TextInputEditText couponCodeInput
        , TextInputLayout couponCodeLayout
        , AppCompatTextView userCouponText
        , AppCompatTextView couponSubtitle1View
        , AppCompatTextView couponSubtitle2View
        , AppCompatTextView couponTitle1View
        , AppCompatTextView couponTitle2View
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCouponHistory = btnCouponHistory;
        this.btnHowCouponWork = btnHowCouponWork;
        this.btnShareCoupon = btnShareCoupon;
        this.btnValidateCoupon = btnValidateCoupon;
        this.couponCodeInput = couponCodeInput;
        this.userCouponText = userCouponText;
    }

    /**
     * Implementations store the model and schedule a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable CouponViewModel viewModel);

}
